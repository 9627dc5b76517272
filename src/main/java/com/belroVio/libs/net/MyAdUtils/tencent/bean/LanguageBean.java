/*
 * Immutable pair of label and code, set once by the constructor.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.bean;

/**
 * One language of the pickers: the label shown (name) and the code sent to the translator (type).
 */
public class LanguageBean {
    private String name;
    private String type;

    public LanguageBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Returns only the label, so a list adapter that displays toString, such as ArrayAdapter,
        // shows the language name.
        return name;
    }
}
