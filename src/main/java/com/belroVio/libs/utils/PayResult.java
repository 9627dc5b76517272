/*
 * Splits a payment answer on ';' and keeps the braced values of the resultStatus and result parts,
 * leaving either one null when its part is absent.
 */
package com.belroVio.libs.utils;

import android.text.TextUtils;

/**
 * Reads the answer string of a payment call: parts of the form key={value} joined by ';'.
 * resultStatus "9000" means paid, "8000" still being confirmed, anything else not paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Parts that match neither key are skipped, and a repeated key keeps its last value.
        // resultStatus must be tested first, because it also starts with "result".
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Takes the last '}', so any braces inside the value stay part of it.
        int end = content.lastIndexOf("}");
        // A missing prefix or closing brace gives "" rather than null. Example:
        // "resultStatus={9000}" has the prefix at 0 and '}' at 18, so the value is substring(14,
        // 18) = "9000".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
