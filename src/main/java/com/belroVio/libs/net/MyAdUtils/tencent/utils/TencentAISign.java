/*
 * Supplies the random text put into each AI translation request's nonce_str.
 */
package com.belroVio.libs.net.MyAdUtils.tencent.utils;

import java.security.SecureRandom;

/**
 * Request helpers for the AI translation calls: the random nonce_str each request carries.
 */
public class TencentAISign {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A string of the given length drawn from letters and digits.
     */
    public static String getRandomString(int length) {
        // A length of 0 gives an empty string; a negative length throws NegativeArraySizeException
        // from the StringBuilder constructor. Each character is one of the 62 in CHARS, picked
        // with SecureRandom.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
