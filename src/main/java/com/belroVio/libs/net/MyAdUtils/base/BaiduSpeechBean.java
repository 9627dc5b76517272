/*
 * Holds a parsed speech-translation answer under a result member. The nested ResultBean has
 * mutable fields with getters and setters for each.
 */
package com.belroVio.libs.net.MyAdUtils.base;

/**
 * A speech translation: the recognised text (source), its translation (target) and the pair.
 */
public class BaiduSpeechBean {
    /**
     * Stays null until set, so a call such as getResult().getTarget() needs a null check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String from;
        private String to;
        private String source;
        private String target;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
