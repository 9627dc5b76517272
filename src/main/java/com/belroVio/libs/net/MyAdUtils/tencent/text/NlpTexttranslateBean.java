/*
 * Holds the parsed text translation reply as a status pair and a DataBean holding the sent text
 * and its translation. Both levels implement Serializable so the reply can travel in an Intent or
 * Bundle extra. The getters and setters only store and return values; nothing checks ret, so
 * callers must test for 0 before reading data, which may be null.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.text;

import java.io.Serializable;

/**
 * Reply of nlp/nlp_texttranslate: ret 0 is success, msg tells the outcome, data holds the text
 * sent and its translation.
 */
public class NlpTexttranslateBean implements Serializable {
    private int ret;
    private String msg;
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
        /**
         * The text as the reply echoes it, which may differ from the listener's input argument.
         */
        private String source_text;
        private String target_text;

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

    }
}
