/*
 * Holds a parsed text-translation answer. result carries the language codes and a list of line
 * pairs. TransResultBean has no setters, so its two values are fixed once it is constructed.
 */
package com.belroVio.libs.net.MyAdUtils.base;

import java.util.List;

/**
 * A text translation: the language pair and one src/dst pair per line of the input.
 */
public class BaiduTestBean {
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
        /**
         * The getter returns this same list, not a copy, so changes made through it show up here.
         */
        private List<TransResultBean> trans_result;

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

        public List<TransResultBean> getTrans_result() {
            return trans_result;
        }

        public void setTrans_result(List<TransResultBean> trans_result) {
            this.trans_result = trans_result;
        }

        public static class TransResultBean {
            private String src;
            private String dst;

            /**
             * This constructor is the only way src and dst are ever set, and the class has no
             * constructor without arguments.
             */
            public TransResultBean(String src, String dst) {
                this.src = src;
                this.dst = dst;
            }

            public String getSrc() {
                return src;
            }

            public String getDst() {
                return dst;
            }
        }
    }
}
