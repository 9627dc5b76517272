/*
 * Sends translation requests with OkHttp and reports the outcome to a listener on the UI thread
 * through UIHandlerUtil. Each public method fills a string map and signs it with
 * TencentAISignSort.getSignature. The two text calls then send the fields and the signature as a
 * GET query string, and the image and speech calls post them as a multipart form. The image,
 * speech and tengxun text calls parse replies with fastjson: ret 0 goes to onResult, any other ret
 * goes to onError with ret and msg, and a failed parse goes to onError with -1. The query-string
 * calls read the sorted query that getSignature leaves in a static field of TencentAISignSort.
 */
package com.belroVio.libs.net.MyAdUtils.tencent;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belroVio.libs.net.MyAdUtils.tencent.image.NIpImageTranslateBean;
import com.belroVio.libs.net.MyAdUtils.tencent.image.NlpImageIListener;
import com.belroVio.libs.net.MyAdUtils.tencent.text.NlpTextIListener;
import com.belroVio.libs.net.MyAdUtils.tencent.text.NlpTexttranslateBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.TencentAISign;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.TencentAISignSort;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.MyAdUtils.utils.FastJsonUtils;
import com.belroVio.libs.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The class holds only static members and no instance state, so each call builds its own map,
 * request and client.
 */
public class TencentApiRequest {

    /**
     * The image, speech and tengxun text calls append their nlp path to this base.
     * tencentcloudapi_nlp_texttranslate uses Constants.URL alone.
     */
    private static String apiUrl = Constants.URL + "fcgi-bin/";
    /**
     * The three tengxun methods send this as app_id, so it is part of the map each one passes to
     * getSignature.
     */
    private static String appId = "YOUR_APP_ID";

    private static MediaType getJsonMediaType() {
        return MediaType.parse("Content-Type: application/x-www-form-urlencoded");
    }

    /**
     * Builds a fresh client on each call, with 30-second connect and read timeouts. Its
     * interceptor sets the Content-Type header of each outgoing request to form-urlencoded and
     * then hands the request down the chain.
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .header("Content-Type", "application/x-www-form-urlencoded")
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

    }


    private static RequestBody getPostBody(Object params) {
        String jsonStr = FastJsonUtils.convertObjectToJSON(params);
        return RequestBody.create(getJsonMediaType(),
                StringUtils.isEmpty(jsonStr) ? "" : jsonStr);
    }


    /**
     * Builds a TextTranslate action request with fixed text, languages and region, signs it and
     * sends it as a GET. A successful reply is only logged; the listener hears only of a transport
     * failure or an error while reading the body.
     */
    public static void tencentcloudapi_nlp_texttranslate(NlpTextIListener listener) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("Action", "TextTranslate");
            params.put("Version", "2021-07-17");
            params.put("Region", "ap-beijing");
            params.put("SourceText", "待翻译的文本");
            params.put("Source", "zh");
            params.put("Target", "vi");
            params.put("ProjectId", "YOUR_PROJECT_ID");
            // The timestamp is in milliseconds here, while the tengxun methods divide by 1000 and
            // send seconds.
            params.put("Timestamp", System.currentTimeMillis() + "");
            // Math.random() is in [0, 1), so the cast gives a nonce from 0 to 99999; for example
            // 0.123456 * 100000 = 12345.6, which truncates to 12345.
            params.put("Nonce", ((int) (Math.random() * 100000)) + "");
            params.put("SecretId", "YOUR_SECRET_ID");
            // 获取请求参数的签名
            String signature = TencentAISignSort.getSignature((HashMap) params);

            // The query goes to Constants.URL itself, with no fcgi-bin path, and the signature is
            // appended under the key Signature rather than sign.
            String url = Constants.URL + "?" + TencentAISignSort.sortedQuery + "&Signature=" + signature;

            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                    // OkHttp calls back on its own worker thread, so the listener is invoked
                    // through UIHandlerUtil to reach the UI thread.
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("-1", "服务器升级中");
                        }
                    });

                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once; an I/O error here lands in the catch below.
                        String sresult = response.body().string();
                        Log.e("onResponse: ", sresult);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("-1", "服务器升级中");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as a URL that OkHttp rejects, are only
            // printed, and the listener is not called.
            e.printStackTrace();
        }

    }


    /**
     * 图片翻译请求
     *
     * @param input 图片数据
     */
    public static void tengxun_nlp_imagetranslate(String source, String target, String input, NlpImageIListener listener) {
        try {
            // 添加参数
            Map<String, String> params = new HashMap<String, String>();
            // 请求应用标识
            params.put("app_id", appId);
            // 请求时间戳（秒级）
            params.put("time_stamp", (System.currentTimeMillis() / 1000) + "");
            // 请求随机字符串
            params.put("nonce_str", TencentAISign.getRandomString(10));
            // 图片数据
            params.put("image", input);
            // 图片翻译场景
            params.put("scene", "doc");
            // 会话标识
            params.put("session_id", "1509333186");
            // 源语言
            params.put("source", source);
            // 目标语言
            params.put("target", target);

            // 获取请求参数的签名
            params.put("sign", TencentAISignSort.getSignature((HashMap) params));

            Request request = null;
            //带请求参数
            MultipartBody.Builder formBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (params.size() > 0) {
                // Each entry becomes one form part, including the sign added after signing.
                // HashMap iteration order decides the order of the parts, which is not sorted.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            MultipartBody formBody = formBuilder.build();
            // Because apiUrl ends in fcgi-bin/, the request is posted to
            // fcgi-bin/nlp/nlp_imagetranslate under Constants.URL.
            request = new Request.Builder()
                    .url(apiUrl + "nlp/nlp_imagetranslate")
                    .post(formBody)
                    .build();
            // The image and speech calls post a form body through this configured client. The text
            // call instead puts its fields in the URL and uses new OkHttpClient().
            OkHttpClient okHttpClient = getOkHttpClient();
            okHttpClient
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {

                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("-1", "服务器升级中");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // The body is read on the OkHttp thread before switching threads,
                            // because reading it on the UI thread would do network I/O there. Only
                            // the resulting string is handed to the Runnable.
                            String sresult = response.body().string();

                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        NIpImageTranslateBean translateBean = JSON.parseObject(sresult, NIpImageTranslateBean.class);
                                        // If parsing throws, or yields null so that getRet throws,
                                        // the catch below reports -1.
                                        if (translateBean.getRet() == 0) {
                                            listener.onResult(translateBean);
                                        } else {
                                            listener.onError(translateBean.getRet() + "", translateBean.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        listener.onError("-1", "服务器升级中");
                                    }
                                }
                            });

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 语音翻译请求
     */
    public static void tengxun_nlp_speechRanslate(String source, String target, String input, NlpImageIListener listener) {
        try {
            // 添加参数
            Map<String, String> params = new HashMap<String, String>();
            // 请求应用标识
            params.put("app_id", appId);
            // 请求时间戳（秒级）
            params.put("time_stamp", (System.currentTimeMillis() / 1000) + "");
            // 请求随机字符串
            params.put("nonce_str", TencentAISign.getRandomString(10));
            // An empty sign is stored now and overwritten with the real signature below. Map keys
            // are unique, so only one sign part is posted.
            params.put("sign", "");
            //音频格式
            params.put("format", "6");
            // 语音流序列号
            params.put("seq", "0");
            // 数据接收完毕标志
            params.put("end", "0");
            // 会话标识
            params.put("session_id", "1509333186");
            // The caller's input is posted as speech_chunk, along with the fixed seq, end and
            // session values set around it.
            params.put("speech_chunk", input);
            // 源语言
            params.put("source", "中文".equals(source) ? "zh" : "en");
            // 目标语言
            params.put("target", "中文".equals(target) ? "zh" : "en");


            // 获取请求参数的签名
            params.put("sign", TencentAISignSort.getSignature((HashMap) params));

            Request request = null;
            //带请求参数
            MultipartBody.Builder formBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            MultipartBody formBody = formBuilder.build();
            request = new Request.Builder()
                    .url(apiUrl + "nlp/nlp_speechtranslate")
                    .post(formBody)
                    .build();
            // This uses the same configured client and form post as the image call. The reply is
            // also parsed into NIpImageTranslateBean and reported to an NlpImageIListener.
            OkHttpClient okHttpClient = getOkHttpClient();
            okHttpClient
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {

                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("-1", "服务器升级中");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            String sresult = response.body().string();

                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        NIpImageTranslateBean translateBean = JSON.parseObject(sresult, NIpImageTranslateBean.class);
                                        if (translateBean.getRet() == 0) {
                                            listener.onResult(translateBean);
                                        } else {
                                            listener.onError(translateBean.getRet() + "", translateBean.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        listener.onError("-1", "服务器升级中");
                                    }
                                }
                            });

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文本翻译请求
     *
     * @param input 翻译文本
     */
    public static void tengxun_nlp_texttranslate(String source, String target, String input, NlpTextIListener listener) {
        // Sends the text, source and target, together with app_id, a timestamp in seconds and a
        // random nonce, as a signed GET query instead of a form post.
        try {
            // 添加参数
            Map<String, String> params = new HashMap<String, String>();
            // 请求应用标识
            params.put("app_id", appId);
            // 请求时间戳（秒级）
            params.put("time_stamp", (System.currentTimeMillis() / 1000) + "");
            // 请求随机字符串
            params.put("nonce_str", TencentAISign.getRandomString(10));
            // 翻译文本
            params.put("text", input);
            // 源语言
            params.put("source", source);
            // 目标语言
            params.put("target", target);

            // 获取请求参数的签名
            String signature = TencentAISignSort.getSignature((HashMap) params);
            // The sign is appended after TencentAISignSort.sortedQuery, which is read only after
            // getSignature has returned above.
            String url = apiUrl + "nlp/nlp_texttranslate?" + TencentAISignSort.sortedQuery + "&sign=" + signature;

            // This is a default client, so OkHttp's 10-second default timeouts apply instead of
            // the 30 seconds set by getOkHttpClient.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {

                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("-1", "服务器升级中");
                        }
                    });

                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    try {
                        // Unlike the image and speech calls, a failure while reading the body is
                        // caught here and still reported to the listener as -1.
                        String sresult = response.body().string();
                        Log.e("onResponse: ", sresult);

                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A parse failure here is printed and reported to the listener as
                                // -1.
                                try {
                                    NlpTexttranslateBean nlpTexttranslateBean = JSON.parseObject(sresult, NlpTexttranslateBean.class);
                                    if (nlpTexttranslateBean.getRet() == 0) {
                                        // source, target and input are this method's own
                                        // arguments, captured by the Runnable, so the listener
                                        // gets them with the result and can match it to its
                                        // request.
                                        listener.onResult(nlpTexttranslateBean, source, target, input);
                                    } else {
                                        listener.onError(nlpTexttranslateBean.getRet() + "", nlpTexttranslateBean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onError("-1", "服务器升级中");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("-1", "服务器升级中");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Failures while signing or building the URL are only printed, and the listener is not
            // told.
            e.printStackTrace();
        }
    }
}
