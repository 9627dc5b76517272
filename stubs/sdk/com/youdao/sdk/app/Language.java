package com.youdao.sdk.app;

/**
 * Stand-in for the Youdao SDK's language list (the SDK is not served here): only the languages
 * the voice screens name. Recognition and translation go to the stand-in server.
 */
public enum Language {
    CHINESE,
    ENGLISH
}
