/*
 * Holds a parsed receipt answer as a list of line entries. The list, and each entry's words value,
 * stay null when their key is missing from the answer.
 */
package com.tellevia.app.bean.ocrBean;

import java.util.List;

/**
 * Receipt answer: {"words_result": [{"words": "..."}, ...]}, one entry per text line.
 */
public class PiaojuOcrBean {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
