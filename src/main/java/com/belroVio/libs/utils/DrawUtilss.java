/*
 * Hands out the device id from DeviceUtils as the user_code that the backend identifies this user
 * by.
 */
package com.belroVio.libs.utils;

import android.content.Context;

import com.belroVio.libs.net.MyAdUtils.xiaoman.utils.DeviceUtils;

/**
 * The phone's id that the backend knows this user by (user_code).
 */
public class DrawUtilss {

    /**
     * The device id, resolved once and then kept (see DeviceUtils.getDeviceId).
     */
    public static String getPhoneState(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
