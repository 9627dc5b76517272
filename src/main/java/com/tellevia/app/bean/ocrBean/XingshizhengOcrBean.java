/*
 * Maps a vehicle licence answer keyed by printed field names. Each field wraps its text in a
 * WordsBean and is read as getX().getWords(). This WordsBean is its own nested class, not the one
 * in the driving licence class, so values cannot pass between the two without copying the string.
 */
package com.tellevia.app.bean.ocrBean;

/**
 * Vehicle licence answer: {"words_result": {"号牌号码": {"words": "..."}, ...}}, keyed by the printed field names.
 */
public class XingshizhengOcrBean {
    /**
     * Null if the answer has no words_result object, so check it before calling any getter below.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private WordsBean 车辆识别代号;
        private WordsBean 住址;
        private WordsBean 发证日期;
        private WordsBean 发证单位;
        private WordsBean 品牌型号;
        private WordsBean 车辆类型;
        private WordsBean 所有人;
        private WordsBean 使用性质;
        private WordsBean 发动机号码;
        private WordsBean 号牌号码;
        private WordsBean 注册日期;

        /**
         * A key absent from the answer leaves its getter returning null, so test the wrapper
         * before calling getWords().
         */
        public WordsBean get车辆识别代号() {
            return 车辆识别代号;
        }

        public WordsBean get住址() {
            return 住址;
        }

        public WordsBean get发证日期() {
            return 发证日期;
        }

        public WordsBean get发证单位() {
            return 发证单位;
        }

        public WordsBean get品牌型号() {
            return 品牌型号;
        }

        public WordsBean get车辆类型() {
            return 车辆类型;
        }

        public WordsBean get所有人() {
            return 所有人;
        }

        public WordsBean get使用性质() {
            return 使用性质;
        }

        public WordsBean get发动机号码() {
            return 发动机号码;
        }

        public WordsBean get号牌号码() {
            return 号牌号码;
        }

        public WordsBean get注册日期() {
            return 注册日期;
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
