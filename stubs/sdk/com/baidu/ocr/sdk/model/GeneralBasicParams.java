/*
 * Stand-in for the Baidu OCR cloud SDK: parameters of general text recognition.
 */
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {

    public void setDetectDirection(boolean detectDirection) {
        // Stored but never read by this OCR stub; the real SDK sends it with the request.
        putParam("detect_direction", String.valueOf(detectDirection));
    }
}
