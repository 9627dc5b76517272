package com.youdao.sdk.app;

import android.util.Base64;

/**
 * Stand-in for the Youdao SDK's encoder (the SDK is not served here): turns the recorded file's
 * bytes into the Base64 text that is sent for recognition. No bytes give an empty text.
 */
public class EncodeUtils {
    public static String base64(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
