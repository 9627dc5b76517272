/*
 * Holds one dream lookup reply as Serializable plain data: a status pair and error text on top,
 * and a body with its own ret_code, a remark and a list of matching entries. Nothing is checked,
 * so unset strings and the list read back as null, and unset ints read back as 0.
 */
package com.belroVio.libs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Dream interpretation reply of showapi 1601-2 for a keyword (CrazyDreamUtils).
 */
public class CrazyDreamBean implements Serializable {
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
         * Separate from showapi_res_code on the outer bean; the two can differ, and a caller
         * judging success has to decide which one to read.
         */
        private int ret_code;
        private String remark;
        /**
         * Null when unset, and a list may also be empty; the reference is stored and returned as
         * is, so callers should check for both before reading entries.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One matching entry; title, type and content are independent strings, and nothing here
         * groups entries by type.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String type;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
