/*
 * Holds the immutable settings one ExtAudioRecorder reads while preparing, recording and reporting
 * failures. A Builder collects the values and builder() copies them, so a Builder can be reused
 * and later changes do not reach objects already built.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.os.Handler;

/**
 * Settings of one ExtAudioRecorder: who hears of failures (and on which handler), the sample rate,
 * and whether plain PCM (a WAV file) is written instead of a compressed file.
 */
public class AuditRecorderConfiguration {
    private final ExtAudioRecorder.RecorderListener recorderListener;
    /**
     * When null, ExtAudioRecorder calls the listener on whichever thread failed, which may be its
     * reader thread.
     */
    private final Handler handler;
    private final int rate;
    private final boolean uncompressed;

    private AuditRecorderConfiguration(Builder builder) {
        recorderListener = builder.recorderListener;
        handler = builder.handler;
        rate = builder.rate;
        uncompressed = builder.uncompressed;
    }

    public ExtAudioRecorder.RecorderListener getRecorderListener() {
        return recorderListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getRate() {
        return rate;
    }

    public boolean isUncompressed() {
        return uncompressed;
    }

    public static class Builder {
        private ExtAudioRecorder.RecorderListener recorderListener;
        private Handler handler;
        /**
         * Defaults are 16000 Hz and uncompressed; the rate also sizes the recorder's buffers and
         * is the sample rate written into the WAV header.
         */
        private int rate = 16000;
        private boolean uncompressed = true;

        /**
         * With no listener set, failures are only recorded in the recorder's failed flag and no
         * one is told.
         */
        public Builder recorderListener(ExtAudioRecorder.RecorderListener recorderListener) {
            this.recorderListener = recorderListener;
            return this;
        }

        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder uncompressed(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        public AuditRecorderConfiguration builder() {
            return new AuditRecorderConfiguration(this);
        }
    }
}
