/*
 * Provides three translation calls, for text, voice and photo. Each posts a multipart form with
 * DS_ID, the two credentials, source and target codes and its payload to Constants.URL plus its
 * own route suffix. Each sends the request asynchronously with OkHttp and hands the parsed bean to
 * a listener on the UI thread through UIHandlerUtil. Text and voice responses are parsed with
 * Gson; photo responses use fastjson. languageType supplies fixed code/label pairs for the Source
 * and Target values. Unlike the other utilities, onError takes no argument, and a failure while
 * reading the body is only printed, so no callback fires in that case.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.LanguagePhotoBean;
import com.belroVio.libs.bean.LanguageSelectBean;
import com.belroVio.libs.bean.LanguageTextBean;
import com.belroVio.libs.bean.LanguageVoiceBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TranslationShowapiTencentUtils {
    /**
     * The credentials here are private constants, so they cannot be changed at runtime, unlike the
     * public fields in the sibling utilities.
     */
    private static final String showapi_appid = "YOUR_SHOWAPI_APPID";
    private static final String showapi_sign = "YOUR_SHOWAPI_SIGN";
    /**
     * PROJECT_ID is sent only by the text call; DS_ID goes into all three forms.
     */
    private static final String PROJECT_ID = "YOUR_PROJECT_ID";
    private static final String DS_ID = "YOUR_DS_ID";


    /**
     * The capitalized parameter names match the form field names sent. SourceText is handed back
     * with the result so the caller can pair each translation with its input.
     */
    public static void getTextTranslation(String SourceText, String Source, String Target, OnTranslationTextResultListener onTranslationTextResultListener) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String, String> params = new HashMap<>();
            params.put("ds_id", DS_ID);
            params.put("SourceText", SourceText);
            params.put("Source", Source);
            params.put("Target", Target);
            params.put("ProjectId", PROJECT_ID);
            params.put("showapi_appid", showapi_appid);
            params.put("showapi_sign", showapi_sign);
            // This is always true because seven entries are always added; part order follows
            // HashMap iteration.
            if (params.size() > 0) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    //给请求体设置参数
                    requestBody.addFormDataPart(next.getKey(), next.getValue());
                }
            }
            //创建请求
            Request request = new Request.Builder()
                    .url(Constants.URL + "2546-1")
                    .post(requestBody.build())//传递请求体
                    .build();
            //请求得到响应，执行异步请求，开启线程进入子线程执行网络请求数据
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On transport failure the listener gets a bare onError with no detail; the
                    // exception is only printed.
                    e.printStackTrace();
                    //回到主线程
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTranslationTextResultListener.onError();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read here on the worker thread, and the status code is not
                        // checked before parsing.
                        String sresult = response.body().string();
                        //回到主线程
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //解析数据
                                Gson gson = new Gson();
                                // The parse sits in its own try so that a syntax error calls
                                // onError and returns before onResult can run.
                                LanguageTextBean languageTextBean;
                                try {
                                    languageTextBean = gson.fromJson(sresult, LanguageTextBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onTranslationTextResultListener.onError();
                                    return;
                                }
                                // A null result from Gson is not filtered, so onResult can receive
                                // a null bean.
                                onTranslationTextResultListener.onResult(languageTextBean, SourceText);
                                // The body is logged only after onResult returns, and not at all
                                // when parsing failed.
                                Log.e("onResponse: ", sresult);
                            }
                        });
                    } catch (Exception e) {
                        // A read failure is printed only; neither onResult nor onError is called.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //http://route.showapi.com/2546-2
    public static void getVoiceTranslation(String Source, String Target, String voice, OnTranslationVoiceResultListener onTranslationVoiceResultListener) {
        // Seq and IsEnd are fixed, so every call sends its audio in one request with the same
        // values regardless of length.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String, String> params = new HashMap<>();
            params.put("ds_id", DS_ID);
            params.put("Source", Source);
            params.put("Target", Target);
            // The format value is fixed; callers cannot choose another audio format.
            params.put("AudioFormat", "83886080");
            params.put("Seq", "0");
            params.put("IsEnd", "1");
            // The voice string goes in as a plain text form part, unchanged, so the caller must
            // encode the audio beforehand.
            params.put("Data", voice);
            // The session value is the current time in milliseconds as a decimal string; two calls
            // within the same millisecond share it.
            params.put("SessionUuid", System.currentTimeMillis() + "");   //注意字段名是SessionUuid，不是SessionUuId
            params.put("showapi_appid", showapi_appid);
            params.put("showapi_sign", showapi_sign);
            if (params.size() > 0) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    //给请求体设置参数
                    requestBody.addFormDataPart(next.getKey(), next.getValue());
                }
            }
            //创建请求
            Request request = new Request.Builder()
                    .url(Constants.URL + "2546-2")
                    .post(requestBody.build())//传递请求体
                    .build();
            //请求得到响应，执行异步请求，开启线程进入子线程执行网络请求数据
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    //回到主线程
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTranslationVoiceResultListener.onError();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String sresult = response.body().string();
                        // Unlike the text call, the body is logged before the UI hop, so it is
                        // logged even when parsing later fails.
                        Log.e("onResponse: ", sresult);
                        //回到主线程
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //解析数据
                                Gson gson = new Gson();
                                LanguageVoiceBean languageVoiceBean;
                                try {
                                    languageVoiceBean = gson.fromJson(sresult, LanguageVoiceBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A parse failure reports onError and returns, so onResult
                                    // never sees a half-parsed bean.
                                    onTranslationVoiceResultListener.onError();
                                    return;
                                }
                                onTranslationVoiceResultListener.onResult(languageVoiceBean);
                            }
                        });

                    } catch (Exception e) {
                        // A body read failure is printed only, and the voice listener gets no
                        // callback.
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //http://route.showapi.com/2546-4
    public static void getPhotoTranslation(String Source, String Target, String Data, OnTranslationVoicPhotoResultListener onTranslationVoicPhotoResultListener) {
        // This form carries no AudioFormat, Seq or IsEnd, only the language codes, the Data string
        // and a millisecond session value.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String, String> params = new HashMap<>();
            params.put("ds_id", DS_ID);
            params.put("Source", Source);
            params.put("Target", Target);
            // Data is sent as given, as a text form part, so any image encoding is up to the
            // caller.
            params.put("Data", Data);
            params.put("SessionUuid", System.currentTimeMillis() + "");   //注意字段名是SessionUuid，不是SessionUuId
            params.put("showapi_appid", showapi_appid);
            params.put("showapi_sign", showapi_sign);
            if (params.size() > 0) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    //给请求体设置参数
                    requestBody.addFormDataPart(next.getKey(), next.getValue());
                }
            }
            //创建请求
            Request request = new Request.Builder()
                    .url(Constants.URL + "2546-4")
                    .post(requestBody.build())//传递请求体
                    .build();
            //请求得到响应，执行异步请求，开启线程进入子线程执行网络请求数据
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    //回到主线程
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTranslationVoicPhotoResultListener.onError();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String sresult = response.body().string();
                        Log.e("onResponse: ", sresult);
                        //回到主线程
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //解析数据
                                LanguagePhotoBean languagePhotoBean;
                                try {
                                    // fastjson is used here instead of Gson, so
                                    // LanguagePhotoBean's field mapping follows fastjson's rules.
                                    languagePhotoBean = JSON.parseObject(sresult, LanguagePhotoBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onTranslationVoicPhotoResultListener.onError();
                                    return;
                                }
                                // Reached only when parseObject did not throw; a null result is
                                // still passed through.
                                onTranslationVoicPhotoResultListener.onResult(languagePhotoBean);
                            }
                        });
                    } catch (Exception e) {
                        // A read failure is printed only, with no listener callback.
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list on every call, so callers may modify it without affecting others. It
     * always has 16 entries in this fixed order, starting with "zh". Each pairs a short code with
     * a Chinese label.
     */
    public static List<LanguageSelectBean> languageType() {
        List<LanguageSelectBean> languageSelectBeans = new ArrayList<>();
        languageSelectBeans.add(new LanguageSelectBean("zh", "简体中文"));
        languageSelectBeans.add(new LanguageSelectBean("zh-TW", "繁体中文"));
        languageSelectBeans.add(new LanguageSelectBean("en", "英文"));
        languageSelectBeans.add(new LanguageSelectBean("jp", "日语"));
        languageSelectBeans.add(new LanguageSelectBean("kr", "韩语"));
        languageSelectBeans.add(new LanguageSelectBean("de", "德语"));
        languageSelectBeans.add(new LanguageSelectBean("fr", "法语"));
        languageSelectBeans.add(new LanguageSelectBean("es", "西班牙文"));
        languageSelectBeans.add(new LanguageSelectBean("it", "意大利文"));
        languageSelectBeans.add(new LanguageSelectBean("tr", "土耳其文"));
        languageSelectBeans.add(new LanguageSelectBean("ru", "俄文"));
        languageSelectBeans.add(new LanguageSelectBean("pt", "葡萄牙文"));
        languageSelectBeans.add(new LanguageSelectBean("vi", "越南文"));
        languageSelectBeans.add(new LanguageSelectBean("id", "印度尼西亚文"));
        languageSelectBeans.add(new LanguageSelectBean("ms", "马来西亚文"));
        languageSelectBeans.add(new LanguageSelectBean("th", "泰文"));
        return languageSelectBeans;
    }

    /**
     * onResult also receives the original source text. onError carries no reason, so callers
     * cannot tell transport failures from parse failures.
     */
    public interface OnTranslationTextResultListener {
        void onResult(LanguageTextBean languageTextBean, String sourceText);

        void onError();

    }

    /**
     * Both callbacks run on the UI thread; onError covers transport and parse failures alike.
     */
    public interface OnTranslationVoiceResultListener {
        void onResult(LanguageVoiceBean languageVoiceBean);

        void onError();

    }

    /**
     * Used only by getPhotoTranslation; both methods run on the UI thread.
     */
    public interface OnTranslationVoicPhotoResultListener {
        void onResult(LanguagePhotoBean languagePhotoBean);

        void onError();

    }
}
