/*
 * Both fields are set only in the constructor, and nothing in this class changes them afterwards.
 */
package com.belroVio.libs.bean;

/**
 * A language the showapi translator takes: its code (type) and its label (name).
 */
public class LanguageSelectBean {
    private String type;
    private String name;

    public LanguageSelectBean(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
