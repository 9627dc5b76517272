package com.belroVio.libs.net.interceptors;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.t;

/**
 * Both values are fixed at construction; the interceptor keeps no other state.
 */
public class CacheInterceptor implements t {
    private boolean mIsCache;
    private String mMethon;
    public CacheInterceptor(boolean isCache, String method) {
          mIsCache=isCache;
          mMethon=method; }
    @Override
    public aa intercept(a chain) throws IOException {
        return  null;
    }
}
