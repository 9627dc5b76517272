/*
 * Maps a business licence answer in the same two-level way: each printed field name is a Java
 * field holding a WordsBean, whose words string carries the value. Every value stays as recognised
 * text with no parsing, so any use as a number or date needs conversion first.
 */
package com.tellevia.app.bean.ocrBean;

/**
 * Business licence answer: {"words_result": {"单位名称": {"words": "..."}, ...}}, keyed by the printed field names.
 */
public class YingyeOcrBean {
    /**
     * Null when the answer carries no words_result object, so check it before calling any getter.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    /**
     * Sixteen fields, one per expected key; a listed key missing from the answer leaves its field
     * null.
     */
    public static class WordsResultBean {
        private WordsBean 经营范围;
        private WordsBean 组成形式;
        private WordsBean 法人;
        private WordsBean 证件编号;
        private WordsBean 注册资本;
        private WordsBean 单位名称;
        private WordsBean 有效期;
        private WordsBean 社会信用代码;
        private WordsBean 实收资本;
        private WordsBean 有效期起始日期;
        private WordsBean 核准日期;
        private WordsBean 成立日期;
        private WordsBean 税务登记号;
        private WordsBean 地址;
        private WordsBean 登记机关;
        private WordsBean 类型;

        /**
         * Each getter returns the wrapper, not the text; call getWords() only on a non-null
         * result.
         */
        public WordsBean get经营范围() {
            return 经营范围;
        }

        public WordsBean get组成形式() {
            return 组成形式;
        }

        public WordsBean get法人() {
            return 法人;
        }

        public WordsBean get证件编号() {
            return 证件编号;
        }

        public WordsBean get注册资本() {
            return 注册资本;
        }

        public WordsBean get单位名称() {
            return 单位名称;
        }

        public WordsBean get有效期() {
            return 有效期;
        }

        public WordsBean get社会信用代码() {
            return 社会信用代码;
        }

        public WordsBean get实收资本() {
            return 实收资本;
        }

        public WordsBean get有效期起始日期() {
            return 有效期起始日期;
        }

        public WordsBean get核准日期() {
            return 核准日期;
        }

        public WordsBean get成立日期() {
            return 成立日期;
        }

        public WordsBean get税务登记号() {
            return 税务登记号;
        }

        public WordsBean get地址() {
            return 地址;
        }

        public WordsBean get登记机关() {
            return 登记机关;
        }

        public WordsBean get类型() {
            return 类型;
        }
    }

    /** One recognised field: {"words": "..."}. */
    public static class WordsBean {
        /**
         * This nested WordsBean is a type of its own, distinct from the same-named classes in the
         * other licence answers.
         */
        private String words;

        public String getWords() {
            return words;
        }
    }
}
