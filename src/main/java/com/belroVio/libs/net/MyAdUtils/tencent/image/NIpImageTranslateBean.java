/*
 * Holds the parsed reply of an image or speech translation: a status pair, and a DataBean with the
 * whole recognised and translated text plus, for images, a list of per-block records. All three
 * levels implement Serializable, so the whole tree can be put into an Intent or Bundle extra and
 * passed between screens. Every field has a plain getter and setter and no logic, so the values
 * are exactly as they were filled in.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.image;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of nlp/nlp_imagetranslate and nlp/nlp_speechtranslate: ret 0 is success, msg tells the
 * outcome; data holds the session and the recognised text with its translation (for an image, one
 * record per text block).
 */
public class NIpImageTranslateBean implements Serializable {
    private int ret;
    private String msg;
    /**
     * Null when the reply carries no data, so read getRet before getData.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String session_id;
        private String source_text;
        private String target_text;
        /**
         * Null for a speech reply or when no block was found; the loop must guard it before
         * iterating.
         */
        private List<ImageRecordBean> image_records;

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getSource_text() {
            return source_text;
        }

        public void setSource_text(String source_text) {
            this.source_text = source_text;
        }

        public String getTarget_text() {
            return target_text;
        }

        public void setTarget_text(String target_text) {
            this.target_text = target_text;
        }

        public List<ImageRecordBean> getImage_records() {
            return image_records;
        }

        public void setImage_records(List<ImageRecordBean> image_records) {
            this.image_records = image_records;
        }

        /**
         * Each record keeps its own source and translated text, so a screen can draw a translation
         * over its block without splitting target_text.
         */
        public static class ImageRecordBean implements Serializable {
            private String source_text;
            private String target_text;
            /**
             * x, y, width and height are kept as the reply gives them; nothing here scales them to
             * a resized image.
             */
            private int x;
            private int y;
            private int width;
            /**
             * Every field type here must stay Serializable, or writing the bean into a Bundle
             * fails with NotSerializableException.
             */
            private int height;

            public String getSource_text() {
                return source_text;
            }

            public void setSource_text(String source_text) {
                this.source_text = source_text;
            }

            public String getTarget_text() {
                return target_text;
            }

            public void setTarget_text(String target_text) {
                this.target_text = target_text;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

        }

    }
}
