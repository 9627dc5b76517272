package com.youdao.sdk.app;

/**
 * Stand-in for the Youdao SDK's audio constants (the SDK is not served here): the sample rate the
 * voice screens record at and the file format they send.
 */
public class VoiceConstants {
    public static final int RATE_16000 = 16000;
    public static final String FORMAT_WAV = "wav";
}
