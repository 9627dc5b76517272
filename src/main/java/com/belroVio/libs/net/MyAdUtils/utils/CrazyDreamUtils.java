/*
 * Looks up data for a keyword from Constants.URL plus "1601-2", with each JSON reply cached in
 * SharedPreferences under that keyword. A cached entry whose showapi_res_code is 0 is returned at
 * once on the calling thread. Otherwise a multipart form is posted with OkHttp and the reply is
 * parsed on the main thread through UIHandlerUtil. A fresh reply is stored only after it passes
 * all result-code checks and onResult has returned, so later calls with the same keyword skip the
 * network.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.text.TextUtils;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.CrazyDreamBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CrazyDreamUtils {
    /**
     * Read at call time, so assigning them before a request changes the form fields sent.
     */
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";

    /**
     * onResult returns the keyWords that were requested so replies can be matched to queries;
     * onError gets an exception message or the raw reply text.
     */
    public interface OnCrazyDreamResultListener {
        void onResult(CrazyDreamBean crazyDreamBean, String keyWords);

        void onError(String errorMsg);
    }

    /**
     * An empty or null keyWords returns without any callback. A null listener skips the cache, and
     * then nothing from the request is delivered or stored.
     */
    public static void getCrazyDreamData(final String keyWords, final OnCrazyDreamResultListener onCrazyDreamResultListener) {
        try {
            // The key is "CRAZY_DREAM_" followed by the keyword exactly as given, so "a", "A" and
            // "a " each get their own entry.
            final String CRAZY_DREAM_KEY = "CRAZY_DREAM_" + keyWords;
            if (TextUtils.isEmpty(keyWords)) {
                return;
            }
            String cached = SharedPreferencesUtils.getSting(CRAZY_DREAM_KEY, "");
            if (!TextUtils.isEmpty(cached) && onCrazyDreamResultListener != null) {
                // Malformed cached JSON throws into the outer catch: the error is printed, no
                // request is sent and the listener gets nothing.
                CrazyDreamBean crazyDreamBean = new Gson().fromJson(cached, CrazyDreamBean.class);
                // The cache test looks only at showapi_res_code, not at the body's ret_code that a
                // fresh reply must also pass.
                if (crazyDreamBean.getShowapi_res_code() == 0) {
                    onCrazyDreamResultListener.onResult(crazyDreamBean, keyWords);
                    return;
                }
            }

            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> map = new HashMap<>();
            map.put("keyWords", keyWords);
            map.put("showapi_appid", showapi_appid);
            map.put("showapi_sign", showapi_sign);
            // Each entry becomes one form part, in HashMap iteration order rather than insertion
            // order.
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody body = builder.build();
            client.newCall(new Request.Builder()
                    .url(Constants.URL + "1601-2")
                    .post(body)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onCrazyDreamResultListener != null) {
                                onCrazyDreamResultListener.onError(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read on the OkHttp thread; only the resulting string crosses
                        // to the main thread.
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CrazyDreamBean crazyDreamBean = new Gson().fromJson(sresult, CrazyDreamBean.class);
                                    if (onCrazyDreamResultListener != null) {
                                        // All three must hold: showapi_res_code 0, a body present
                                        // and a body ret_code of 0. A null bean from an empty
                                        // reply throws here, and the catch reports the raw text.
                                        if (crazyDreamBean.getShowapi_res_code() == 0 && crazyDreamBean.getShowapi_res_body() != null && crazyDreamBean.getShowapi_res_body().getRet_code() == 0) {
                                            onCrazyDreamResultListener.onResult(crazyDreamBean, keyWords);
                                            // Stored only after onResult returns; a listener that
                                            // throws skips the write and also triggers onError
                                            // from the catch below.
                                            SharedPreferencesUtils.setSting(CRAZY_DREAM_KEY, sresult);
                                        } else {
                                            onCrazyDreamResultListener.onError(sresult);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (onCrazyDreamResultListener != null) {
                                        onCrazyDreamResultListener.onError(sresult);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Reading the body failed; its message is posted to the main thread like a
                        // network failure.
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onCrazyDreamResultListener != null) {
                                    onCrazyDreamResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Reached only by failures before enqueue returns; they are printed and the listener
            // is not called.
            e.printStackTrace();
        }
    }
}
