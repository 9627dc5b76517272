/*
 * Read-only holder: it has getters but no setters, so its fields can only be filled reflectively
 * or from inside the class. Unset objects read back as null, so reading the translation needs null
 * checks on the body and on Response first.
 */
package com.belroVio.libs.bean;

/**
 * Answer of the showapi text translation route (2546-1), read with Gson. The translation is in
 * showapi_res_body.Response.TargetText; ret_code "0" means success, otherwise remark says why.
 */
public class LanguageTextBean {
    /**
     * An int, so it reads 0 when the value was never filled.
     */
    private int showapi_res_code;
    private String showapi_res_error;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public String getShowapi_res_error() {
        return showapi_res_error;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        /**
         * A String, so it is compared as text, not as a number.
         */
        private String ret_code;
        private String remark;
        private ResponseBean Response;

        public String getRet_code() {
            return ret_code;
        }

        public String getRemark() {
            return remark;
        }

        public ResponseBean getResponse() {
            return Response;
        }

        public static class ResponseBean {
            private String TargetText;

            public String getTargetText() {
                return TargetText;
            }
        }
    }
}
