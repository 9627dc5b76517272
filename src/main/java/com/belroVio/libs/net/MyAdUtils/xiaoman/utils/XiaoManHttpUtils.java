/*
 * Talks to the ad placement server over OkHttp. It fetches materials for a placement, passes them
 * to a caller callback on the UI thread, then reports the whole list as shown in one request;
 * getPlaceLogReport sends a single event. Each method builds a new OkHttpClient and runs the call
 * with enqueue, so it returns before the server replies, and results reach callers only through
 * IGetXiaoManPlaceEnterView. Identity fields come from DeviceUtils.getDeviceId and
 * DrawUtilss.getPhoneState on RxApp.application. Network and parse failures are printed and
 * dropped; nothing is retried.
 */
package com.belroVio.libs.net.MyAdUtils.xiaoman.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.belroVio.libs.net.MyAdUtils.xiaoman.bean.PlaceMaterialsBean;
import com.belroVio.libs.net.MyAdUtils.xiaoman.bean.PlaceMaterialsDataBean;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.DrawUtilss;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XiaoManHttpUtils {

    /**
     * Reports one event for a placement, material and user agent as a JSON POST, with logType
     * fixed at "2". The server reply is only logged.
     */
    public static void getPlaceLogReport(String placeId, String placeMaterialId, String materialId, String ua){
        try {

            Map<String, String> params = new HashMap<>();

            params.put("appKey", Constants.XIAOMAN_APP_KEY);
            params.put("ua", ua);
            // The first call may run the full identifier lookup in DeviceUtils on the calling
            // thread. Later calls read the cached id.
            params.put("deviceId", DeviceUtils.getDeviceId(RxApp.application));
            params.put("consumerId", DrawUtilss.getPhoneState(RxApp.application));
            params.put("placeId", placeId);
            params.put("placeMaterialId", placeMaterialId);
            params.put("materialId", materialId);
            params.put("osType", "android");
            params.put("logType", "2");
            // fastjson serialises the map as a flat JSON object of string fields.
            String JsonString = JSON.toJSONString(params);
            OkHttpClient okHttpClient = new OkHttpClient();//创建OkHttpClient对象
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonString);
            Request request = new Request.Builder()//创建Request 对象。
                    .post(requestBody)
                    .header("Content-Type", "application/json")
                    .url(Constants.URL + "userLog/placeLogReport")
                    .build();
            // The call runs on an OkHttp background thread, so these callbacks must not touch
            // views.
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reading the body as a string consumes it, so it cannot be read a second
                    // time.
                    String sresult = response.body().string();
                    Log.e("onResponse: ", sresult);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the placement id configured in Constants.
     */
    public static void getPlaceMaterials(IGetXiaoManPlaceEnterView PlaceEnterView){
        getPlaceMaterials(PlaceEnterView, Constants.placeId);
    }


    public static void getPlaceMaterials(IGetXiaoManPlaceEnterView iGetXiaoManPlaceEnterView, String placeId){
        try {

            // Both switches stored in PublicSp must match their Constants values. Otherwise no
            // request is sent and the callback is never called.
            if (!Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()))return;
            if (!Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenGame()))return;

            // The placement request uses multipart form fields, unlike the JSON bodies of the two
            // log endpoints.
            OkHttpClient client = new OkHttpClient();
//构建表单对象
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            //设置参数
            Map<String, String> params = new HashMap<>();
            params.put("appKey", Constants.XIAOMAN_APP_KEY);
            params.put("placeIds", placeId);
            params.put("consumerId", DrawUtilss.getPhoneState(RxApp.application));
            params.put("requestType", "0");

            //遍历map中的参数
            if (params.size() > 0) {
                // The map always holds four entries here, so the size check above always passes
                // and each entry becomes one form part.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            //创建表单请求体
            MultipartBody requestBody = builder.build();

            //创建Request
            Request request = new Request.Builder()
                    .url(Constants.URL + "getPlaceMaterials")
                    .post(requestBody)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read on the OkHttp thread. Parsing and the callback are
                        // posted to the UI thread so the callback can update views.
                        String sresult = response.body().string();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PlaceMaterialsBean placeMaterialsBean = JSON.parseObject(sresult, PlaceMaterialsBean.class);
                                    // The callback is skipped when parsing yields null, when code
                                    // is not "0", or when data is null or empty.
                                    if (placeMaterialsBean == null)return;
                                    if (!"0".equals(placeMaterialsBean.getCode()))return;
                                    if (placeMaterialsBean.getData() == null || placeMaterialsBean.getData().size() == 0)return;

                                    if (iGetXiaoManPlaceEnterView != null)
                                        iGetXiaoManPlaceEnterView.OnXiaoManPlaceEnterView(placeMaterialsBean.getData());

                                    // The shown-report is sent after the callback for the same
                                    // list, even when no callback was supplied.
                                    getbatchShow(placeMaterialsBean.getData());

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a list of materials as shown in one request. ua is sent empty.
     */
    public static void getbatchShow(List<PlaceMaterialsDataBean> placeMaterials){
        try {

            Map<String, Object> params = new HashMap<>();

            params.put("appKey", Constants.XIAOMAN_APP_KEY);
            params.put("ua", "");
            params.put("deviceId", DeviceUtils.getDeviceId(RxApp.application));
            params.put("consumerId", DrawUtilss.getPhoneState(RxApp.application));
            // fastjson writes the bean list as a nested JSON array inside the body.
            params.put("placeMaterials", placeMaterials);
            params.put("osType", "android");
            String JsonString = JSON.toJSONString(params);
            OkHttpClient okHttpClient = new OkHttpClient();//创建OkHttpClient对象
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonString);
            Request request = new Request.Builder()//创建Request 对象。
                    .post(requestBody)
                    .header("Content-Type", "application/json")
                    .url(Constants.URL + "userLog/placeLogReport/batchShow")
                    .build();
            // As with the single report, the reply is only logged and a failure is only printed.
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String sresult = response.body().string();
                    Log.e("onResponse: ", sresult);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callback for fetched materials. It runs on the UI thread, only after a response with code
     * "0" and a non-empty data list.
     */
    public interface IGetXiaoManPlaceEnterView {
        void OnXiaoManPlaceEnterView(List<PlaceMaterialsDataBean> list);
    }
}
