package com.tellevia.app.presenters;

/**
 * The result side of a model: what the model's owner is told once a request has been handled.
 */
public interface OnResultListener<T> {
}
