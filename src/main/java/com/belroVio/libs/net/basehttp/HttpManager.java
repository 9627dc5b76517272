/*
 * Posting runs in three steps. A Retrofit is built for the request's own base URL over one shared
 * OkHttpClient, the request turns it into a Flowable, and that Flowable is subscribed on an io
 * thread with its results delivered on the main thread. Build errors skip the network and go
 * straight to the listener. The subscription is not kept, so a posted request runs to its end.
 */
package com.belroVio.libs.net.basehttp;

import com.belroVio.libs.net.interceptors.CommonInterceptor;
import com.belroVio.libs.net.listeners.OnHttpListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends CoobyApi requests with Retrofit (gson, rxjava2) on an io thread and hands the answer, or
 * the error, to the request's listener on the main thread.
 */
public class HttpManager {
    /**
     * volatile makes sure the double-checked locking in getInstance sees a fully built manager.
     */
    private static volatile HttpManager instance;
    /**
     * Every request shares this client, so connections and the CommonInterceptor are set up once.
     */
    private final OkHttpClient client;

    private HttpManager() {
        // Connecting may take up to 15 seconds and reading up to 30; when either runs out, the
        // timeout reaches the listener as onError.
        client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void postAction(CoobyApi api) {
        final OnHttpListener listener = api.getListener();
        Flowable flowable;
        try {
            // Retrofit is built for each request because each CoobyApi may name its own base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(api.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            flowable = api.getFlowable(retrofit);
        } catch (RuntimeException e) {
            // A bad base URL or a throwing getFlowable is reported at once, on the calling thread
            // rather than the main thread, and nothing is sent.
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A null listener is allowed, and results and errors are then dropped.
                        if (listener != null) {
                            listener.onNext(o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }
}
