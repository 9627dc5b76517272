/*
 * The Handler is bound to the main looper when the class loads, so this works when it is first
 * used from any thread.
 */
package com.belroVio.libs.net.MyAdUtils.tencent;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when already there, otherwise posted to it.
 */
public class UIHandlerUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously, so the caller sees its effects right after the call; from a
            // worker thread the runnable runs later.
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
