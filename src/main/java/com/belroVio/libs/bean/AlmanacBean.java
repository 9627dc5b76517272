/*
 * Holds one almanac reply as plain mutable fields: a top-level status pair, an error text, and a
 * body with the day's text fields and a list of per-hour entries. Every class here implements
 * Serializable, so a whole reply can be written out and read back as one object graph, and any
 * nested type added later must implement it too. Nothing is validated; every getter returns
 * exactly what was set, so unset strings and lists are null and unset ints are 0.
 */
package com.belroVio.libs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Almanac reply of showapi 856-2 / 856-4 for one date (AlmanacUtils). ret_code on the top level is
 * what AlmanacUtils checks on a cached reply; a fresh reply is judged by showapi_res_code and the
 * body's ret_code.
 */
public class AlmanacBean implements Serializable {
    /**
     * There are two ret_code fields, this one and the body's; they are separate values, and
     * setting one does not change the other.
     */
    private int ret_code;
    /**
     * Defaults to 0 when never set, so a bean filled without this key cannot be told apart from a
     * reply that carries 0.
     */
    private int showapi_res_code;
    private String showapi_res_error;
    /**
     * Null until set; callers reading body fields must check it first or get a
     * NullPointerException.
     */
    private ShowapiResBodyBean showapi_res_body;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public String getShowapi_res_error() {
        return showapi_res_error;
    }

    public void setShowapi_res_error(String showapi_res_error) {
        this.showapi_res_error = showapi_res_error;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(ShowapiResBodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public static class ShowapiResBodyBean implements Serializable {
        private int ret_code;
        private String remark;
        private String gongli;
        private String week;
        private String ganzhi;
        private String shengxiao;
        private String xingzuo;
        private String yi;
        private String ji;
        private String chong;
        /**
         * Null when unset. The list is stored and returned as given, not copied, so changes made
         * through getHours show up in this bean. For serialization, the list object itself must
         * also be serializable, as ArrayList is.
         */
        private List<HourBean> hours;

        public int getRet_code() {
            return ret_code;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGongli() {
            return gongli;
        }

        public void setGongli(String gongli) {
            this.gongli = gongli;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getGanzhi() {
            return ganzhi;
        }

        public void setGanzhi(String ganzhi) {
            this.ganzhi = ganzhi;
        }

        public String getShengxiao() {
            return shengxiao;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public void setXingzuo(String xingzuo) {
            this.xingzuo = xingzuo;
        }

        public String getYi() {
            return yi;
        }

        public void setYi(String yi) {
            this.yi = yi;
        }

        public String getJi() {
            return ji;
        }

        public void setJi(String ji) {
            this.ji = ji;
        }

        public String getChong() {
            return chong;
        }

        public void setChong(String chong) {
            this.chong = chong;
        }

        public List<HourBean> getHours() {
            return hours;
        }

        public void setHours(List<HourBean> hours) {
            this.hours = hours;
        }

        /**
         * One per-hour entry; its ganzhi is separate from the day's ganzhi field above.
         */
        public static class HourBean implements Serializable {
            private String time;
            private String ganzhi;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGanzhi() {
                return ganzhi;
            }

            public void setGanzhi(String ganzhi) {
                this.ganzhi = ganzhi;
            }
        }
    }
}
