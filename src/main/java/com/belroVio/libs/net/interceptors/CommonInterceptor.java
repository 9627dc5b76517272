/*
 * Passes each OkHttp request on to the chain in a rebuilt but equivalent form. It also offers
 * static helpers that turn an Android ID into a device identifier.
 */
package com.belroVio.libs.net.interceptors;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belroVio.libs.net.RxApp;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            TelephonyManager tm = (TelephonyManager) RxApp.application.getSystemService(Context.TELEPHONY_SERVICE);

        } catch (Exception e) {}
        Request request = chain.request();
        HttpUrl.Builder newBuilder = request.url().newBuilder();
        // The request is rebuilt from its own method, body and an unchanged copy of its URL, so
        // the call proceeds with the same target and payload.
        return chain.proceed(request.newBuilder().method(request.method(), request.body()).url(newBuilder.build()).build());
    }

    /**
     * Returns androidId unchanged unless it parses as an integer equal to zero, such as "0" or
     * "000". Non-numeric text or null makes parseInt throw, which is swallowed, so the input comes
     * back as is.
     */
    public static String deal0(String androidId) {
        try {
            if(Integer.parseInt(androidId)==0) return getUniquePsuedoID();
        }catch (Exception e){

        }
        return androidId;
    }

    public static String getUniquePsuedoID() {
        // Each Build field adds one digit, its length mod 10; a BRAND of "google" (6 chars) adds
        // 6.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            // SERIAL is read by reflection. Any failure, including a null value, falls to the
            // literal "serial". Either way the UUID halves are the hash codes of the two strings.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial"; // 随便一个初始化
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
