/*
 * Sends one caller-chosen key/value pair, together with showapi_appid and showapi_sign, as a
 * multipart form POST to a caller-given URL and reports the outcome through a listener. OkHttp
 * runs the call on its own worker thread. Every listener callback is posted to the UI thread
 * through UIHandlerUtil, so the listener may update views directly. The body is parsed with Gson
 * into a MeasuringAuspiciousnessBean. A transport, read or parse failure becomes onError, carrying
 * either the exception message or the raw body text.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import com.belroVio.libs.bean.MeasuringAuspiciousnessBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MeasuringAuspiciousnessUtils {
    /**
     * These are public and mutable, so they can be reassigned at runtime; each request reads the
     * current values when it fills its parameter map.
     */
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";


    /**
     * Returns at once; the result arrives later. All three entries share one HashMap, so a key of
     * "showapi_appid" or "showapi_sign" is overwritten by the credential put after it.
     */
    public static void getMeasuringAuspiciousnessData(String url, String key,String value,OnMeasuringAuspiciousnessResultListener onMeasuringAuspiciousnessResultListener) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            //设置类型是MultipartBody.FORM
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String,String> params=new HashMap<>();
            params.put(key,value);
            params.put("showapi_appid",showapi_appid);
            params.put("showapi_sign",showapi_sign);
            // This is always true because the two credential entries are always added. The form
            // gets three parts, or two when the key collides, in HashMap iteration order.
            if (params.size()>0){
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    //给请求体设置参数
                    requestBody.addFormDataPart(next.getKey(), next.getValue());
                }
            }
            //创建请求
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody.build())//传递请求体
                    .build();
            //请求得到响应，执行异步请求，开启线程进入子线程执行网络请求数据
            okHttpClient.newCall(request).enqueue(new Callback() {
                // Reached on connection errors, timeouts or cancellation; with a null listener the
                // error is only printed.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onMeasuringAuspiciousnessResultListener!=null){
                                onMeasuringAuspiciousnessResultListener.onError(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read to a String here on the worker thread, so the UI
                        // Runnable captures only the finished text. The HTTP status code is not
                        // checked, so any status reaches the parser.
                        String sresult = response.body().string();
                        //回到主线程
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson=new Gson();
                                    MeasuringAuspiciousnessBean result = gson.fromJson(sresult, MeasuringAuspiciousnessBean.class);
                                    // A null result from Gson is reported through onError with the
                                    // raw body, so the caller sees exactly what came back.
                                    if (result!=null){
                                        onMeasuringAuspiciousnessResultListener.onResult(result);
                                    }else {
                                        onMeasuringAuspiciousnessResultListener.onError(sresult);
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON ends here and, like the null case, passes the
                                    // raw body text rather than the exception message.
                                    e.printStackTrace();
                                    if (onMeasuringAuspiciousnessResultListener!=null){
                                        onMeasuringAuspiciousnessResultListener.onError(sresult);
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {
                        // Failures while reading the body end here, including a missing body; the
                        // exception's message is forwarded to onError.
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onMeasuringAuspiciousnessResultListener!=null){
                                    onMeasuringAuspiciousnessResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            // Only errors raised while building the request arrive here, for example an invalid
            // URL rejected by Request.Builder. The listener is never called for them.
            e.printStackTrace();
        }
    }


    /**
     * Both methods run on the UI thread. onError receives either an exception message or the raw
     * response text, never a parsed object.
     */
    public interface OnMeasuringAuspiciousnessResultListener {
        void onResult(MeasuringAuspiciousnessBean testBean);

        void onError(String e);

    }
}
