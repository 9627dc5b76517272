/*
 * onResult also returns the language codes and input text, so a shared listener can tell its
 * requests apart.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.text;

/**
 * Result of TencentApiRequest's text translation, on the main thread.
 */
public interface NlpTextIListener {
    void onResult(NlpTexttranslateBean bean, String source, String target, String input);

    void onError(String code, String msg);
}
