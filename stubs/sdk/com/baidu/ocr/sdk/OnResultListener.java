/*
 * Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk), written from the app's calls only.
 * Callback of every recognition call; both methods are called on the main thread.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
