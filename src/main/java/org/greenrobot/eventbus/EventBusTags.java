/*
 * Holds a single constant, the log tag string, and declares no methods.
 */
package org.greenrobot.eventbus;

/**
 * Log tag of the app's event and popup messages.
 */
public interface EventBusTags {
    String TAG = "EventBusTags";
}
