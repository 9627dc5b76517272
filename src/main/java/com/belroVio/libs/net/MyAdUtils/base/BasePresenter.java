/*
 * Adapts OnHttpListener for presenters: onNext forwards the answer to onSuccess, and onError
 * prints the trace and then calls onFailure. Subclasses implement onSuccess and override onFailure
 * only when they need failure handling.
 */
package com.belroVio.libs.net.MyAdUtils.base;

import com.belroVio.libs.net.listeners.OnHttpListener;

/**
 * Base of the library's presenters. The object given at construction is the request's lifecycle
 * owner and, when it implements V, the view the answers go to. A request's answer arrives on the
 * main thread at onSuccess; an error at onFailure.
 */
public abstract class BasePresenter<V, M, T> implements OnHttpListener<T> {
    protected Object lifecycle;
    protected V mIview;

    @SuppressWarnings("unchecked")
    public BasePresenter(Object lifecycle) {
        this.lifecycle = lifecycle;
        // Under erasure this cast never throws here. A wrong owner type shows up as a
        // ClassCastException at the first call through mIview.
        this.mIview = (V) lifecycle;
    }

    public abstract void onSuccess(T m);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The trace is printed before onFailure, so presenters that leave onFailure empty still
        // leave a log of the error.
        e.printStackTrace();
        onFailure();
    }

    /**
     * The request failed or the backend refused it.
     */
    protected void onFailure() {
    }
}
