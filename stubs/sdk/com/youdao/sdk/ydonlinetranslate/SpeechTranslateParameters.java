package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

/**
 * Stand-in for the Youdao SDK's speech translation parameters (the SDK is not served here): the
 * settings one voice request is made with. The screens send their recording through
 * BaiduTranslationShowapiTencentUtils to the stand-in server.
 */
public class SpeechTranslateParameters {
    private final String source;
    private final Language from;
    private final Language to;
    private final int rate;
    private final String format;
    private final int timeout;

    private SpeechTranslateParameters(Builder builder) {
        source = builder.source;
        from = builder.from;
        to = builder.to;
        rate = builder.rate;
        format = builder.format;
        timeout = builder.timeout;
    }

    public static class Builder {
        private String source;
        private Language from;
        private Language to;
        private int rate;
        private String format;
        private int timeout;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder voiceType(String format) {
            this.format = format;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SpeechTranslateParameters build() {
            return new SpeechTranslateParameters(this);
        }
    }
}
