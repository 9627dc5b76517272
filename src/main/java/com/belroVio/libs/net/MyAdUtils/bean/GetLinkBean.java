/*
 * Only the nested DataBean holds data. Its fields have getters but no setters, and type reads as 0
 * when it was never set.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Agreement links (Agreement/getlink): type 1 is the user agreement, type 2 the privacy policy.
 */
public class GetLinkBean {

    public static class DataBean {
        private int type;
        private String title;
        private String link_url;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
