/*
 * Stand-in for the Baidu OCR cloud SDK: parameters of ID card recognition.
 */
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    public void setIdCardSide(String idCardSide) {
        putParam("id_card_side", idCardSide);
    }

    public String getIdCardSide() {
        return getParam("id_card_side");
    }

    /**
     * The detect_direction, image_quality and detect_risk values set here are stored but never
     * read by this OCR stub; the real SDK sends them with the request.
     */
    public void setDetectDirection(boolean detectDirection) {
        putParam("detect_direction", String.valueOf(detectDirection));
    }

    public void setImageQuality(int imageQuality) {
        putParam("image_quality", String.valueOf(imageQuality));
    }

    public void setDetectRisk(boolean detectRisk) {
        putParam("detect_risk", String.valueOf(detectRisk));
    }
}
