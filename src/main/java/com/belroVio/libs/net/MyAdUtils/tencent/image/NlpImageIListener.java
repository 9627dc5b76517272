/*
 * Two outcomes of one request: the parsed reply, or an error code and message as strings.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.image;

/**
 * Result of TencentApiRequest's image and speech translation, on the main thread.
 */
public interface NlpImageIListener {
    void onResult(NIpImageTranslateBean bean);

    void onError(String code, String msg);
}
