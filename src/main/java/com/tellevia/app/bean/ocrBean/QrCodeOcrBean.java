/*
 * Keeps only each code's text from a parsed code-reading answer; the type and the count are not
 * read. getCodes_result() is null when the list is absent.
 */
package com.tellevia.app.bean.ocrBean;

import java.util.List;

/**
 * QR code answer: {"codes_result_num": n, "codes_result": [{"type": "QR_CODE", "text": "..."}]}.
 */
public class QrCodeOcrBean {
    private List<CodesResultBean> codes_result;

    public List<CodesResultBean> getCodes_result() {
        return codes_result;
    }

    public static class CodesResultBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
