/*
 * HttpManager calls it without a type check, so T must match what the request's Flowable emits.
 */
package com.belroVio.libs.net.listeners;

/**
 * Receives the answer of one request posted through HttpManager, on the main thread: the item the
 * request's Flowable emits, or the error that ended it.
 */
public interface OnHttpListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
