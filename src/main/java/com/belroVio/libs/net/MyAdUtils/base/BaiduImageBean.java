/*
 * Holds a parsed image-translation answer. A data wrapper holds the nested DataBean, which carries
 * the language codes and the combined source and translated texts. Plain getters and setters let
 * it be filled field by field.
 */
package com.belroVio.libs.net.MyAdUtils.base;

/**
 * An image translation: the pair, all text found in the image (sumSrc) and its translation
 * (sumDst), one line per text line.
 */
public class BaiduImageBean {
    /**
     * Stays null until set, so callers must check it before reading the nested text fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String from;
        private String to;
        private String sumSrc;
        private String sumDst;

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

        public String getSumSrc() {
            return sumSrc;
        }

        public void setSumSrc(String sumSrc) {
            this.sumSrc = sumSrc;
        }

        public String getSumDst() {
            return sumDst;
        }

        public void setSumDst(String sumDst) {
            this.sumDst = sumDst;
        }
    }
}
