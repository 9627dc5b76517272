package com.youdao.sdk.app;

/**
 * Stand-in for the Youdao SDK's string helper (the SDK is not served here), as the dictionary
 * parser YDLocalDictEntity uses it: whether a text is null or empty.
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
