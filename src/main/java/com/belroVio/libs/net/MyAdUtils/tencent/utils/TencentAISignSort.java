/*
 * Turns a request's parameter map into its sign and keeps the matching sorted query in a shared
 * static. Call getSignature once per request and read sortedQuery right after it, since the next
 * call overwrites it.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of an AI translation request: the parameters with a non-empty value,
 * "sign" left out, sorted by name in ascending order and joined as name=URL-encoded-value with
 * '&', then "&app_key=" and the app key appended; the sign is the upper-case hex MD5 of that text.
 */
public class TencentAISignSort {
    /**
     * Read on every call, so a change takes effect for the next signature.
     */
    public static String appKey = "YOUR_APP_KEY";

    /**
     * The sorted, URL-encoded query ("name=value&...", without app_key) of the last getSignature
     * call; callers that send the parameters in the URL append "&sign=" to it.
     */
    public static String sortedQuery;

    public static String getSignature(HashMap<String, String> params) {
        // TreeMap orders the names by String order, case-sensitive, so upper-case names come
        // before lower-case ones; a null name in the map throws NullPointerException here.
        Map<String, String> sorted = new TreeMap<>(params);
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                // URLEncoder turns a space into '+'. Example: {b="x y", a="1", sign="s", c=""}
                // gives "a=1&b=x+y".
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 always exists, so this only turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        sortedQuery = query.toString();
        return md5(sortedQuery + "&app_key=" + appKey).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from printing as ffffff..; each byte
                // gives exactly two digits, so the sign is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
