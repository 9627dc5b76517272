/*
 * Base for request models. It holds the HTTP listener and the opaque rxObject that subclasses pass
 * into API objects, plus a result listener.
 */
package com.tellevia.app.models;

import com.belroVio.libs.net.listeners.OnHttpListener;
import com.tellevia.app.presenters.OnResultListener;

public class BaseModel<T> {
    protected OnHttpListener<T> mOnHttpListener;
    protected OnResultListener<T> mOnResultListener;
    protected Object rxObject;
    public BaseModel(Object rxObject, OnHttpListener mOnHttpListener, OnResultListener mOnResultListener) {
        this.rxObject = rxObject;
        this.mOnResultListener = mOnResultListener;
        this.mOnHttpListener = mOnHttpListener;
    }

}
