/*
 * Holds one horoscope reply: a status pair and error text on top, and a body with the sign and
 * five forecasts for different spans. The five spans share one FortuneBean type, declared at the
 * top level of this class so the same code can handle any of them. All classes are Serializable
 * plain holders with no checks; unset objects and strings read back as null, and unset ints read
 * back as 0.
 */
package com.belroVio.libs.bean;

import java.io.Serializable;

/**
 * Horoscope reply of showapi 872-1 for one sign (ConstellationUtils): today, tomorrow, this week,
 * month and year.
 */
public class ConstellationBean implements Serializable {
    private int showapi_res_code;
    private String showapi_res_error;
    private ShowapiResBodyBean showapi_res_body;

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

    /**
     * Each of day, tomorrow, week, month and year may be null on its own, so code that shows one
     * span must check that span, not just the body.
     */
    public static class ShowapiResBodyBean implements Serializable {
        private int ret_code;
        private String remark;
        private String star;
        private FortuneBean day;
        private FortuneBean tomorrow;
        private FortuneBean week;
        private FortuneBean month;
        private FortuneBean year;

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

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public FortuneBean getDay() {
            return day;
        }

        public void setDay(FortuneBean day) {
            this.day = day;
        }

        public FortuneBean getTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(FortuneBean tomorrow) {
            this.tomorrow = tomorrow;
        }

        public FortuneBean getWeek() {
            return week;
        }

        public void setWeek(FortuneBean week) {
            this.week = week;
        }

        public FortuneBean getMonth() {
            return month;
        }

        public void setMonth(FortuneBean month) {
            this.month = month;
        }

        public FortuneBean getYear() {
            return year;
        }

        public void setYear(FortuneBean year) {
            this.year = year;
        }

    }

    /**
     * FortuneBean is a static nested class of ConstellationBean, not of the body, so it is
     * referenced as ConstellationBean.FortuneBean; it needs no outer instance and serializes on
     * its own.
     */
    public static class FortuneBean implements Serializable {
        private String time;
        /**
         * An int, so a missing value reads back as 0 and cannot be told apart from a real score of
         * 0.
         */
        private int summary_star;
        private String general_txt;
        private String love_txt;
        private String work_txt;
        private String money_txt;
        private String lucky_color;
        /**
         * Kept as a String, not a number, so whatever text arrives is stored as is, including text
         * with more than one number or with no digits at all.
         */
        private String lucky_num;

        /**
         * time is free text; nothing here parses it or ties it to the span field that holds this
         * bean.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSummary_star() {
            return summary_star;
        }

        public void setSummary_star(int summary_star) {
            this.summary_star = summary_star;
        }

        public String getGeneral_txt() {
            return general_txt;
        }

        public void setGeneral_txt(String general_txt) {
            this.general_txt = general_txt;
        }

        public String getLove_txt() {
            return love_txt;
        }

        public void setLove_txt(String love_txt) {
            this.love_txt = love_txt;
        }

        public String getWork_txt() {
            return work_txt;
        }

        public void setWork_txt(String work_txt) {
            this.work_txt = work_txt;
        }

        public String getMoney_txt() {
            return money_txt;
        }

        public void setMoney_txt(String money_txt) {
            this.money_txt = money_txt;
        }

        public String getLucky_color() {
            return lucky_color;
        }

        public void setLucky_color(String lucky_color) {
            this.lucky_color = lucky_color;
        }

        public String getLucky_num() {
            return lucky_num;
        }

        public void setLucky_num(String lucky_num) {
            this.lucky_num = lucky_num;
        }

    }
}
