/*
 * Requests data for one constellation by posting a multipart form to Constants.URL plus "872-1"
 * with OkHttp. The reply is parsed into a ConstellationBean on the main thread and reported
 * through OnConstellationResultListener. Every call goes to the network; nothing is cached. A
 * parsed bean goes to onResult without any result-code check, and only a null parse result or a
 * parse exception becomes onError with the raw reply text.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.ConstellationBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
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

public class ConstellationUtils {
    /**
     * Public and non-final, so both are read at call time; assigning them before a request changes
     * the fields sent.
     */
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";

    public interface OnConstellationResultListener {
        void onResult(ConstellationBean constellationBean);

        void onError(String errorMsg);
    }

    /**
     * constellant is sent unchanged as the "star" field. No empty check is made, so an empty value
     * still produces a request.
     */
    public static void getConstellationData(String constellant, final OnConstellationResultListener onConstellationResultListener) {
        try {

            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> map = new HashMap<>();
            map.put("star", constellant);
            // Each need* flag is sent as the string "1", and all four are always set for this
            // request.
            map.put("needTomorrow", "1");
            map.put("needWeek", "1");
            map.put("needMonth", "1");
            map.put("needYear", "1");
            map.put("showapi_appid", showapi_appid);
            map.put("showapi_sign", showapi_sign);
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody body = builder.build();
            client.newCall(new Request.Builder()
                    .url(Constants.URL + "872-1")
                    .post(body)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Runs on OkHttp's background thread. onError is posted to the main thread,
                    // like the reply path.
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onConstellationResultListener != null) {
                                onConstellationResultListener.onError(e.getMessage());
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
                                    ConstellationBean constellationBean = new Gson().fromJson(sresult, ConstellationBean.class);
                                    // Gson returns null for an empty body, which takes the onError
                                    // branch with the empty string as message.
                                    if (constellationBean != null) {
                                        // The listener is not null-checked here. With a null
                                        // listener this throws, the catch skips its own
                                        // null-checked onError, and only a stack trace results.
                                        onConstellationResultListener.onResult(constellationBean);
                                    } else {
                                        onConstellationResultListener.onError(sresult);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (onConstellationResultListener != null) {
                                        onConstellationResultListener.onError(sresult);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Reading the body failed; the exception message is posted to the main
                        // thread, as on the network-failure path.
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onConstellationResultListener != null) {
                                    onConstellationResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Only failures thrown before enqueue returns land here; they are printed and no
            // listener callback is made.
            e.printStackTrace();
        }
    }
}
