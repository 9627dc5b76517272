/*
 * Requests history entries for a month-day code by posting date, needContent=1 and the two
 * credentials to Constants.URL plus "119-42". The parsed TodayHistoryBean is delivered through a
 * listener. The no-date overload builds the code from the device calendar and delegates to the
 * overload that takes a string. That overload builds the form, sends it asynchronously with OkHttp
 * and parses the body with Gson. Every callback is posted to the UI thread through UIHandlerUtil.
 * Failures become onError with an exception message or the raw body.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.util.Log;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.bean.TodayHistoryBean;
import com.belroVio.libs.net.MyAdUtils.tencent.UIHandlerUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TodayHistoryUtils {
    /**
     * These are mutable statics, read each time a request builds its form; changing them affects
     * every later call.
     */
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";

    /**
     * Calendar.getInstance uses the device's default time zone, so near midnight the requested day
     * follows the local clock.
     */
    public static void getTodayHistoryData(OnTodayHistoryResultListener onTodayHistoryResultListener) {
        // 获取当前的日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so for March it returns 2 and month becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始计数，所以需要加1
        // DAY_OF_MONTH is already 1-based, so it needs no adjustment.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // 打印月份和日期
        System.out.println("今天的月份: " + month);
        System.out.println("今天的日期: " + day);// 格式化月份和日期为四位数
        // Each part is zero-padded to two digits, so the result is always four characters: month 3
        // and day 7 give "0307", and month 12 and day 25 give "1225".
        String formattedMonthDay = String.format("%02d%02d", month, day);

        // 获取历史数据
        getTodayHistoryData(formattedMonthDay,onTodayHistoryResultListener);
    }


    /**
     * The string is sent as given, with no format check. A null monthDay leaves the date part out
     * entirely, so the form carries only needContent and the credentials.
     */
    public static void getTodayHistoryData(String monthDay,OnTodayHistoryResultListener onTodayHistoryResultListener) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            //设置类型是MultipartBody.FORM
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String,String> params=new HashMap<>();
            if(monthDay!=null){
                params.put("date",monthDay);
            }

            // needContent is always sent as "1"; callers cannot change it.
            params.put("needContent","1");

            params.put("showapi_appid",showapi_appid);
            params.put("showapi_sign",showapi_sign);
            // This is always true, since needContent and both credentials are always present; the
            // form has three or four parts.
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
                    .url(Constants.URL + "119-42")
                    .post(requestBody.build())//传递请求体
                    .build();
            //请求得到响应，执行异步请求，开启线程进入子线程执行网络请求数据
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached on connection failure, timeout or cancellation; a null listener
                    // means the error is only printed.
                    e.printStackTrace();
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onTodayHistoryResultListener!=null){
                                onTodayHistoryResultListener.onError(e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read to a String on the worker thread before the UI hop, and
                        // the HTTP status is not checked.
                        String sresult = response.body().string();
                        // Every response logs the endpoint and the full raw body at error level.
                        Log.e("onResponse: ",Constants.URL + "119-42");
                        Log.e("onResponse: ",sresult);
                        //回到主线程
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson=new Gson();
                                    TodayHistoryBean todayHistoryBean = gson.fromJson(sresult, TodayHistoryBean.class);
                                    // A null parse result goes to onError with the raw body.
                                    if (todayHistoryBean!=null){
                                        onTodayHistoryResultListener.onResult(todayHistoryBean);
                                    }else {
                                        onTodayHistoryResultListener.onError(sresult);
                                    }

                                } catch (Exception e) {
                                    // A Gson syntax error lands here; the raw body, not the
                                    // exception message, is passed on.
                                    e.printStackTrace();
                                    if (onTodayHistoryResultListener!=null){
                                        onTodayHistoryResultListener.onError(sresult);
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {
                        // Failures while reading the body, including a missing body, are forwarded
                        // as the exception's message.
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onTodayHistoryResultListener!=null){
                                    onTodayHistoryResultListener.onError(e.getMessage());
                                }
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            // Only errors while building the request reach this point; no listener callback fires
            // for them.
            e.printStackTrace();
        }
    }



    /**
     * Both callbacks run on the UI thread. onError carries either an exception message or the raw
     * response text.
     */
    public interface OnTodayHistoryResultListener {
        void onResult(TodayHistoryBean todayHistoryBean);

        void onError(String e);

    }
}
