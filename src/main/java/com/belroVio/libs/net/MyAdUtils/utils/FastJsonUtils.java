/*
 * Wraps fastjson's JSON.toJSONString so that request code can turn any object into JSON text with
 * one call.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson helpers of the request code.
 */
public class FastJsonUtils {
    /**
     * The object as JSON text; null gives "null".
     */
    public static String convertObjectToJSON(Object object) {
        return JSON.toJSONString(object);
    }
}
