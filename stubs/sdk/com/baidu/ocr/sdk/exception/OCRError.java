/*
 * Stand-in for the Baidu OCR cloud SDK: the error a recognition call reports when the image
 * cannot be read or does not hold what was asked for.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The image file is missing or is no picture. */
    public static final int IMAGE_UNREADABLE = 216200;
    /** No code carrying text was found in the picture. */
    public static final int NOTHING_RECOGNISED = 216630;
    /** The picture holds another kind of document than the one asked for. */
    public static final int WRONG_KIND = 216633;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
