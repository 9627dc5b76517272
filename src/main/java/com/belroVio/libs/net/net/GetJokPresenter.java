/*
 * Sends multipart form POST requests with OkHttp to paths under Constants.URL and handles the
 * replies asynchronously. getJok is the only instance path: it sends a page number with the
 * showapi credentials, then parses the reply into a BeainTeasersBean on the UI thread and hands it
 * to the view. The static getImage, getVoice and getds build the same kind of form with fixed
 * language fields and only log the reply. Each of the four request methods catches and prints its
 * own exceptions, so callers are never told of a failure.
 */
package com.belroVio.libs.net.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.belroVio.libs.net.bean.BeainTeasersBean;
import com.belroVio.libs.net.iViews.IGetJokView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The type arguments tie this presenter to IGetJokView for callbacks and to BeainTeasersBean as
 * the result type that onSuccess receives.
 */
public class GetJokPresenter extends BasePresenter<IGetJokView,GetJokModel, BeainTeasersBean> {
    public GetJokPresenter(Object lifecycle) {
        super(lifecycle);
    }
    public void getJok(String page){
        try {
            // A new client is created for every call, so no connection pool or settings are shared
            // with other requests.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            MultipartBody.Builder termBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String,String> params = new HashMap<>();
            // The page is concatenated with an empty string, so a null page is sent as the text
            // "null".
            params.put("page",""+page);
            // The app id and signature are read from GetJokModel's static fields at the moment of
            // the call.
            params.put("showapi_appid", GetJokModel.showapi_appid);
            params.put("showapi_sign", GetJokModel.showapi_sign);
            if (params != null && params.size() > 0) {
                // HashMap iteration order, not insertion order, decides the order of the form
                // parts.
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    termBuilder.addFormDataPart((String)entry.getKey(), (String)entry.getValue());
                }
            }
            MultipartBody requestBody = termBuilder.build();
            // The path suffix is appended without a separator, so any slash must already end
            // Constants.URL.
            final Request request = (new Request.Builder()).url(Constants.URL + "1618-2").post(requestBody).build();
            Call call = mOkHttpClient.newCall(request);
            // enqueue returns at once and the callbacks run later on an OkHttp worker thread, so
            // getJok itself never reports the result.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only printed; the view receives no callback.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        // The body is read to a string here on the worker thread because string()
                        // does blocking I/O. Only the parsing and the view call move to the UI
                        // thread.
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that does not parse is only printed; the view gets
                                // no callback for it.
                                try {
                                    // onResponse fires for any HTTP status, so an error reply's
                                    // body is parsed here too.
                                    BeainTeasersBean bean = JSON.parseObject(sresult, BeainTeasersBean.class);
                                    mIview.getJokSuccess(bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            
        }catch (Exception e){
            // Catches failures while building the request, such as a malformed URL, which OkHttp
            // reports with IllegalArgumentException.
            e.printStackTrace();
        }
    }


    /**
     * Result hook of the base presenter. It forwards to the same view callback that getJok
     * reaches, so both paths look the same to the view.
     */
    @Override
    public void onSuccess(BeainTeasersBean m) {
        mIview.getJokSuccess(m);
    }
    /**
     * Static, so no view is involved and the reply is only written to the log. date is sent as the
     * Data field with fixed Source zh and Target en values.
     */
    public static void getImage(String date){
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            MultipartBody.Builder termBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String,String> params = new HashMap<>();
            params.put("ds_id","60f2585a0de3761e66f5d092");
            params.put("Source","zh");
            params.put("Target","en");
            params.put("Data",date);
            params.put("SessionUuid","YOUR_PROJECT_ID");
            params.put("showapi_appid", GetJokModel.showapi_appid);
            params.put("showapi_sign", GetJokModel.showapi_sign);
            if (params != null && params.size() > 0) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    termBuilder.addFormDataPart((String)entry.getKey(), (String)entry.getValue());
                }
            }
            MultipartBody requestBody = termBuilder.build();
            // The three static helpers differ mainly in this path suffix and in their field sets.
            final Request request = (new Request.Builder()).url(Constants.URL + "2546-4").post(requestBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        String sresult = response.body().string();
                        // Logs the raw reply at error level whatever its HTTP status.
                        Log.e("onResponse: ",sresult );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same flow as getImage with audio-related fields added.
     */
    public static void getVoice(String date){
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            MultipartBody.Builder termBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String,String> params = new HashMap<>();
            params.put("ds_id","60f2585a0de3761e66f5d092");
            params.put("Source","zh");
            params.put("Target","en");
            params.put("AudioFormat","83886080");
            params.put("Seq","0");
            params.put("IsEnd","1");
            params.put("Data",date);
            // SessionUuid is the current time in milliseconds, so two calls within the same
            // millisecond send the same value.
            params.put("SessionUuid",""+System.currentTimeMillis());
            params.put("showapi_appid", GetJokModel.showapi_appid);
            params.put("showapi_sign", GetJokModel.showapi_sign);
            if (params != null && params.size() > 0) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    termBuilder.addFormDataPart((String)entry.getKey(), (String)entry.getValue());
                }
            }
            MultipartBody requestBody = termBuilder.build();
            // This posts to the "2546-2" path; apart from the form fields, the flow matches
            // getImage.
            final Request request = (new Request.Builder()).url(Constants.URL + "2546-2").post(requestBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        String sresult = response.body().string();
                        Log.e("onResponse: ",sresult );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes no input: the source text "good" and the en to zh direction are fixed. Every call
     * therefore sends the same form apart from the credentials' current values.
     */
    public static void getds(){
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            MultipartBody.Builder termBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String,String> params = new HashMap<>();
            params.put("ds_id","60f2585a0de3761e66f5d092");
            params.put("SourceText","good");
            params.put("Source","en");
            params.put("Target","zh");
            params.put("ProjectId","YOUR_PROJECT_ID");
            params.put("showapi_appid", GetJokModel.showapi_appid);
            params.put("showapi_sign", GetJokModel.showapi_sign);
            if (params != null && params.size() > 0) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    termBuilder.addFormDataPart((String)entry.getKey(), (String)entry.getValue());
                }
            }
            MultipartBody requestBody = termBuilder.build();
            final Request request = (new Request.Builder()).url(Constants.URL + "2546-1").post(requestBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        String sresult = response.body().string();
                        // As in the other static helpers, the reply is only logged and never
                        // parsed or passed on.
                        Log.e("onResponse: ",sresult );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
