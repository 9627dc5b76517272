/*
 * Builds the fixed language table each call as a new list, so callers may sort or trim their copy
 * without affecting others. moreLangeuageListTypeData is derived from moreLangeuageListData, which
 * keeps the two in step: inserting or moving an entry in the table changes both lists together.
 * Example: index 2 is label "英语" and code "en".
 */
package com.belroVio.libs.net.MyAdUtils.tencent.utils;

import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the pickers offer. moreLangeuageListTypeData() gives the labels the picker shows
 * and moreLangeuageListData() the beans in the same order, so a picked index fits both.
 */
public class LangeuageListUtils {

    public static List<LanguageBean> moreLangeuageListData() {
        List<LanguageBean> list = new ArrayList<>();
        // The type is the code the translator receives; "jp" and "kr" stay as written, and
        // changing one alters what is sent for that language.
        list.add(new LanguageBean("中文(简体)", "zh"));
        list.add(new LanguageBean("中文(繁体)", "zh-TW"));
        list.add(new LanguageBean("英语", "en"));
        list.add(new LanguageBean("日语", "jp"));
        list.add(new LanguageBean("韩语", "kr"));
        list.add(new LanguageBean("法语", "fr"));
        list.add(new LanguageBean("德语", "de"));
        list.add(new LanguageBean("西班牙语", "es"));
        list.add(new LanguageBean("意大利语", "it"));
        list.add(new LanguageBean("俄语", "ru"));
        list.add(new LanguageBean("葡萄牙语", "pt"));
        list.add(new LanguageBean("泰语", "th"));
        list.add(new LanguageBean("越南语", "vi"));
        return list;
    }

    public static List<String> moreLangeuageListTypeData() {
        List<String> names = new ArrayList<>();
        for (LanguageBean bean : moreLangeuageListData()) {
            names.add(bean.getName());
        }
        return names;
    }
}
