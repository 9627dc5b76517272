/*
 * Holds a parsed plate answer. Nothing here assigns its fields, so each getter returns null when
 * its key was absent.
 */
package com.tellevia.app.bean.ocrBean;

/**
 * Licence plate answer: {"words_result": {"number": "..."}}.
 */
public class ChepaiOcrBean {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
