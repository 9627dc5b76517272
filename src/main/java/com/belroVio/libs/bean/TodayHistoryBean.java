/*
 * Holds one reply listing past events as Serializable plain data: a status pair and error text on
 * top, and a body with ret_code and a list of events. Each event keeps its date parts and texts as
 * separate strings; nothing here parses or sorts them. Unset strings and the list read back as
 * null, and unset ints read back as 0.
 */
package com.belroVio.libs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of showapi 119-42: the events that happened on a month and day (TodayHistoryUtils).
 */
public class TodayHistoryBean implements Serializable {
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

    public static class ShowapiResBodyBean implements Serializable {
        /**
         * This body has no remark field, unlike the other body beans, so a failing ret_code comes
         * with no reason text on the body.
         */
        private int ret_code;
        /**
         * Stored and returned by reference without copying; null until set, and may be empty.
         */
        private List<ListBean> list;

        public int getRet_code() {
            return ret_code;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String title;
            /**
             * year, month and day are Strings, so any ordering or date arithmetic needs parsing
             * first, and an empty or non-numeric value would fail that parse.
             */
            private String year;
            private String month;
            private String day;
            /**
             * img is stored as given; nothing here checks that it is present or well formed.
             */
            private String img;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }

    }
}
