/*
 * Maps a driving licence answer whose keys are the field names printed on the card, so each Java
 * field name doubles as its key character for character, and renaming one breaks the match. Each
 * field holds a WordsBean wrapper rather than a string. Reading a value therefore takes two steps,
 * and either step can yield null when the answer lacks that field.
 */
package com.tellevia.app.bean.ocrBean;

/**
 * Driving licence answer: {"words_result": {"姓名": {"words": "..."}, ...}}, keyed by the printed field names.
 */
public class JiashizhengOcrBean {
    /**
     * Null when the answer has no words_result object, so check it before calling any getter
     * below.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private WordsBean 姓名;
        private WordsBean 出生日期;
        private WordsBean 证号;
        private WordsBean 初次领证日期;
        private WordsBean 国籍;
        private WordsBean 准驾车型;
        private WordsBean 性别;
        private WordsBean 有效起始日期;
        private WordsBean 失效日期;
        private WordsBean 状态;
        private WordsBean 档案编号;
        private WordsBean 生成时间;
        private WordsBean 当前时间;
        private WordsBean 条形码下编号;
        private WordsBean 累积记分;
        private WordsBean 记录;

        /**
         * Example: get姓名().getWords() gives that field's text. When the key was absent, get姓名()
         * returns null and the chained call throws NullPointerException.
         */
        public WordsBean get姓名() {
            return 姓名;
        }

        public WordsBean get出生日期() {
            return 出生日期;
        }

        public WordsBean get证号() {
            return 证号;
        }

        public WordsBean get初次领证日期() {
            return 初次领证日期;
        }

        public WordsBean get国籍() {
            return 国籍;
        }

        public WordsBean get准驾车型() {
            return 准驾车型;
        }

        public WordsBean get性别() {
            return 性别;
        }

        public WordsBean get有效起始日期() {
            return 有效起始日期;
        }

        public WordsBean get失效日期() {
            return 失效日期;
        }

        public WordsBean get状态() {
            return 状态;
        }

        public WordsBean get档案编号() {
            return 档案编号;
        }

        public WordsBean get生成时间() {
            return 生成时间;
        }

        public WordsBean get当前时间() {
            return 当前时间;
        }

        public WordsBean get条形码下编号() {
            return 条形码下编号;
        }

        public WordsBean get累积记分() {
            return 累积记分;
        }

        public WordsBean get记录() {
            return 记录;
        }
    }

    /** One recognised field: {"words": "..."}. */
    public static class WordsBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
