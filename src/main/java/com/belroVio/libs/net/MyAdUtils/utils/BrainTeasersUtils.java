/*
 * Fetches brain-teaser data by posting a multipart form to Constants.URL plus "1618-3" with
 * OkHttp. The reply is parsed with Gson on the main thread and passed to an IGetJokView. No cache
 * is used, and network or read failures never reach the view; they are only printed. The nested
 * listener interfaces are declared here for callers, each with a no-argument error callback.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.util.Log;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.LanguagePhotoBean;
import com.belroVio.libs.bean.LanguageTextBean;
import com.belroVio.libs.bean.LanguageVoiceBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.belroVio.libs.net.bean.BeainTeasersBean;
import com.belroVio.libs.net.iViews.IGetJokView;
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

public class BrainTeasersUtils {

    /**
     * These four values go out as form fields with every request. They are private and final, so
     * callers cannot change them.
     */
    private static final String DS_ID = "YOUR_DS_ID";
    private static final String PROJECT_ID = "YOUR_PROJECT_ID";
    private static final String showapi_appid = "YOUR_SHOWAPI_APPID";
    private static final String showapi_sign = "YOUR_SHOWAPI_SIGN";


    //获取脑筋急转弯数据
    public static void getJok(IGetJokView iGetJokView) {
        // iGetJokView is used only inside the posted Runnable, so a null view throws there and the
        // inner catch just prints it.
        try {
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> map = new HashMap<>();
            map.put("len","1");
            map.put("ds_id",DS_ID);
            map.put("ProjectId",PROJECT_ID);
            map.put("showapi_appid",showapi_appid);
            map.put("showapi_sign",showapi_sign);
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            MultipartBody body = builder.build();
            client.newCall(new Request.Builder()
                    .url(Constants.URL + "1618-3")
                    .post(body)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures end here with a printed trace; the view gets no callback,
                    // so a waiting caller is never told.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A failure to read the body drops to the catch below and is only printed,
                        // again without notifying the view.
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // There is no result-code check here, so whatever Gson parses is
                                // passed to getJokSuccess, error replies included. Gson returns
                                // null for an empty body, so bean can be null. A reply Gson cannot
                                // parse is only printed, and iGetJokView is not called.
                                try {
                                    BeainTeasersBean bean=new Gson().fromJson(sresult,BeainTeasersBean.class);
                                    iGetJokView.getJokSuccess(bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Logs the raw reply at error level after every parse attempt,
                                // whether or not parsing succeeded.
                                Log.e("onResponse: ", sresult);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for text results. onResult also receives the source text so the caller can
     * pair it with its result; onError carries no detail.
     */
    public interface OnTranslationTextResultListener {
        void onResult(LanguageTextBean languageTextBean, String sourceText);

        void onError();
    }

    public interface OnTranslationVoiceResultListener {
        void onResult(LanguageVoiceBean languageVoiceBean);

        void onError();
    }

    public interface OnTranslationVoicPhotoResultListener {
        void onResult(LanguagePhotoBean languagePhotoBean);

        void onError();
    }
}
