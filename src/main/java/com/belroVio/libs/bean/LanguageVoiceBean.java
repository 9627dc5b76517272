/*
 * Read-only holder with getters only, so its values come from reflective field filling such as
 * Gson's, never from setters. It carries no error text; the outer status int and the body's String
 * ret_code are all a caller has to judge failure, and each nested level may be null.
 */
package com.belroVio.libs.bean;

/**
 * Answer of the showapi speech translation route (2546-2), read with Gson: the recognised text
 * (SourceText) and its translation (TargetText) in showapi_res_body.Response.
 */
public class LanguageVoiceBean {
    private int showapi_res_code;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private String ret_code;
        private ResponseBean Response;

        public String getRet_code() {
            return ret_code;
        }

        public ResponseBean getResponse() {
            return Response;
        }

        public static class ResponseBean {
            private String SourceText;
            private String TargetText;

            public String getSourceText() {
                return SourceText;
            }

            public String getTargetText() {
                return TargetText;
            }
        }
    }
}
