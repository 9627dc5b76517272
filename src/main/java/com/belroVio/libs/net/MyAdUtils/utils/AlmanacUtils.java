/*
 * Looks up almanac data for a date string through two endpoints, each backed by a per-date cache
 * in SharedPreferences. Each method first tries the cached JSON, and if it parses with a zero
 * ret_code it hands the result to the listener at once. Otherwise it posts a multipart form to
 * Constants.URL plus an endpoint suffix with OkHttp, reads the reply on OkHttp's thread and parses
 * it on the main thread through UIHandlerUtil. A reply is cached only after it passes the
 * result-code checks and the listener's onResult has returned.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.text.TextUtils;
import android.util.Log;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.AlmanacBean;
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

public class AlmanacUtils {
    /**
     * Sent as a form field by both methods. Because it is public and non-final it is read at call
     * time, so assigning it before a request changes what is sent.
     */
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";

    /**
     * Shared callback for both lookups. onResult gets back the ymd that was asked for, so a caller
     * with several requests in flight can match replies. onError gets either an exception message
     * or the raw reply text.
     */
    public interface OnAlmanacResultListener {
        void onResult(AlmanacBean almanacBean, String ymd);

        void onError(String errorMsg);
    }

    /**
     * Returns at once on an empty or null ymd without calling the listener. A null listener skips
     * the cache but still sends the request, and the reply is then neither delivered nor cached.
     */
    public static void getAlmanacData(final String ymd, final OnAlmanacResultListener onAlmanacResultListener) {
        try {
            // One entry per date: a ymd value v gives the key "ALMANAC_v". The prefix differs from
            // getAlmanacData8564's, so the two endpoints never overwrite each other's replies.
            final String ALMANAC_KEY = "ALMANAC_" + ymd;
            if (TextUtils.isEmpty(ymd)) {
                return;
            }
            String cached = SharedPreferencesUtils.getSting(ALMANAC_KEY, "");
            if (!TextUtils.isEmpty(cached) && onAlmanacResultListener != null) {
                // If the stored JSON cannot be parsed, the exception falls to the outer catch,
                // which only prints it. No request is sent and the listener hears nothing.
                AlmanacBean almanacBean = new Gson().fromJson(cached, AlmanacBean.class);
                // The cache test reads ret_code on the top-level bean, while a fresh reply is
                // judged by showapi_res_code and the body's ret_code. A stored value that fails
                // this test falls through to a new request.
                if (almanacBean.getRet_code() == 0) {
                    // Cache hits are delivered synchronously on the caller's thread, unlike
                    // network results, which are posted to the main thread.
                    onAlmanacResultListener.onResult(almanacBean, ymd);
                    Log.e("111111111111111", cached);
                    return;
                }
            }

            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> map = new HashMap<>();
            map.put("ymd", ymd);
            map.put("showapi_appid", showapi_appid);
            map.put("showapi_sign", showapi_sign);
            // Each map entry becomes one form part; HashMap iteration order, not insertion order,
            // decides the part order.
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody body = builder.build();
            // enqueue returns at once, and the outcome arrives later through this Callback on an
            // OkHttp worker thread.
            client.newCall(new Request.Builder()
                    .url(Constants.URL + "856-2")
                    .post(body)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onAlmanacResultListener != null) {
                                onAlmanacResultListener.onError(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read here so the blocking read stays on the OkHttp thread;
                        // only the finished string is handed to the main thread.
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AlmanacBean almanacBean = new Gson().fromJson(sresult, AlmanacBean.class);
                                    if (onAlmanacResultListener != null) {
                                        // Success needs all three: showapi_res_code 0, a non-null
                                        // body and a body ret_code of 0. A null bean from an empty
                                        // reply throws here, and the catch reports the raw text
                                        // through onError.
                                        if (almanacBean.getShowapi_res_code() == 0 && almanacBean.getShowapi_res_body() != null && almanacBean.getShowapi_res_body().getRet_code() == 0) {
                                            onAlmanacResultListener.onResult(almanacBean, ymd);
                                            // Written only after onResult returns. If the listener
                                            // throws, nothing is cached and the catch calls
                                            // onError with the same reply, so the listener sees
                                            // both callbacks.
                                            SharedPreferencesUtils.setSting(ALMANAC_KEY, sresult);
                                        } else {
                                            onAlmanacResultListener.onError(sresult);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (onAlmanacResultListener != null) {
                                        onAlmanacResultListener.onError(sresult);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Reading the body failed; the exception message is posted to the main
                        // thread, the same way as in onFailure.
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onAlmanacResultListener != null) {
                                    onAlmanacResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Only failures thrown before enqueue returns land here, such as unreadable cached
            // JSON. They are printed and never reported to the listener.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getAlmanacData, differing only in the cache key prefix and the endpoint suffix
     * "856-4".
     */
    public static void getAlmanacData8564(final String ymd, final OnAlmanacResultListener onAlmanacResultListener) {
        try {
            // The "ALMANAC_8564_" prefix keeps this endpoint's replies apart from those cached by
            // getAlmanacData for the same ymd.
            final String ALMANAC_KEY = "ALMANAC_8564_" + ymd;
            if (TextUtils.isEmpty(ymd)) {
                return;
            }
            String cached = SharedPreferencesUtils.getSting(ALMANAC_KEY, "");
            if (!TextUtils.isEmpty(cached) && onAlmanacResultListener != null) {
                AlmanacBean almanacBean = new Gson().fromJson(cached, AlmanacBean.class);
                if (almanacBean.getRet_code() == 0) {
                    onAlmanacResultListener.onResult(almanacBean, ymd);
                    Log.e("111111111111111", cached);
                    return;
                }
            }

            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> map = new HashMap<>();
            map.put("ymd", ymd);
            map.put("showapi_appid", showapi_appid);
            map.put("showapi_sign", showapi_sign);
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody body = builder.build();
            client.newCall(new Request.Builder()
                    .url(Constants.URL + "856-4")
                    .post(body)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onAlmanacResultListener != null) {
                                onAlmanacResultListener.onError(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AlmanacBean almanacBean = new Gson().fromJson(sresult, AlmanacBean.class);
                                    if (onAlmanacResultListener != null) {
                                        // Same three-part success test as getAlmanacData; a reply
                                        // cached here is later re-read with the top-level ret_code
                                        // check.
                                        if (almanacBean.getShowapi_res_code() == 0 && almanacBean.getShowapi_res_body() != null && almanacBean.getShowapi_res_body().getRet_code() == 0) {
                                            onAlmanacResultListener.onResult(almanacBean, ymd);
                                            SharedPreferencesUtils.setSting(ALMANAC_KEY, sresult);
                                        } else {
                                            onAlmanacResultListener.onError(sresult);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (onAlmanacResultListener != null) {
                                        onAlmanacResultListener.onError(sresult);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onAlmanacResultListener != null) {
                                    onAlmanacResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
