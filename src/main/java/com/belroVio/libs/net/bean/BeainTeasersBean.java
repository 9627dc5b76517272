/*
 * Plain data holder whose field names follow the reply's JSON keys letter for letter, underscores
 * included, because a name-based parser leaves a renamed field at its default. Every nested class
 * is Serializable too, since Java serialization of the reply needs each object it reaches to be
 * serializable.
 */
package com.belroVio.libs.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Brain-teaser reply of showapi 1618-2 (a page) and 1618-3 (random items): each item holds a
 * question and its answer.
 */
public class BeainTeasersBean implements Serializable {
    /**
     * Result code of the outer envelope; it is 0 when the key is absent.
     */
    private int showapi_res_code;
    private String showapi_res_error;
    /**
     * This is null when the reply carries no body, so check it before reading the list.
     */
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
         * Inner result code, kept apart from showapi_res_code; both are 0 when missing.
         */
        private int ret_code;
        /**
         * Paging of the page reply: currentPage is the page shown out of allPages in all.
         */
        private int allPages;
        private int currentPage;
        /**
         * Holds the items of the page or of the random set, and is null when the key is missing.
         */
        private List<ContentlistBean> list;

        public int getRet_code() {
            return ret_code;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public int getAllPages() {
            return allPages;
        }

        public void setAllPages(int allPages) {
            this.allPages = allPages;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<ContentlistBean> getList() {
            return list;
        }

        public void setList(List<ContentlistBean> list) {
            this.list = list;
        }

        public static class ContentlistBean implements Serializable {
            private String id;
            private String question;
            private String answer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

        }

    }
}
