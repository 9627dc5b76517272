/*
 * Stores a cache flag and a method name given at construction as an OkHttp interceptor; the
 * intercept hook reads neither value.
 */
package com.belroVio.libs.net.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private boolean mIsCache;
    private String mMethod;
    public CacheInterceptor(boolean isCache, String method) {
          mIsCache=isCache;
          mMethod=method; }
    @Override
    public Response intercept(Chain chain) throws IOException {
        return  null;
    }
}
