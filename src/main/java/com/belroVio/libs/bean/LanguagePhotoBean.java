/*
 * Maps one image translation reply onto nested plain holders: reply, body, Response, ImageRecord,
 * then a list of text pairs. Unlike the almanac and horoscope beans, these classes are not
 * Serializable, so they cannot be passed where a Serializable is required. Every level starts
 * null, so reading a translation means checking showapi_res_body, Response, ImageRecord and Value
 * in turn before iterating.
 */
package com.belroVio.libs.bean;

import java.util.List;

/**
 * Answer of the showapi image translation route (2546-4), read with fastjson: one record per text
 * line found in the image, each with its text (SourceText) and translation (TargetText).
 */
public class LanguagePhotoBean {
    private int showapi_res_code;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(ShowapiResBodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        /**
         * A String here, unlike the int ret_code of the almanac and horoscope beans, so a success
         * check must compare text rather than a number.
         */
        private String ret_code;
        private ResponseBean Response;

        public String getRet_code() {
            return ret_code;
        }

        public void setRet_code(String ret_code) {
            this.ret_code = ret_code;
        }

        public ResponseBean getResponse() {
            return Response;
        }

        /**
         * The parameter is lower case while the field is capitalised, so the assignment needs no
         * this prefix; the same holds for the other setters below.
         */
        public void setResponse(ResponseBean response) {
            Response = response;
        }

        public static class ResponseBean {
            private ImageRecordBean ImageRecord;

            public ImageRecordBean getImageRecord() {
                return ImageRecord;
            }

            public void setImageRecord(ImageRecordBean imageRecord) {
                ImageRecord = imageRecord;
            }

            public static class ImageRecordBean {
                /**
                 * Null when unset; the list is stored and returned by reference, not copied.
                 */
                private List<ValueBean> Value;

                public List<ValueBean> getValue() {
                    return Value;
                }

                public void setValue(List<ValueBean> value) {
                    Value = value;
                }

                public static class ValueBean {
                    private String SourceText;
                    private String TargetText;

                    public String getSourceText() {
                        return SourceText;
                    }

                    public void setSourceText(String sourceText) {
                        SourceText = sourceText;
                    }

                    public String getTargetText() {
                        return TargetText;
                    }

                    public void setTargetText(String targetText) {
                        TargetText = targetText;
                    }
                }
            }
        }
    }
}
