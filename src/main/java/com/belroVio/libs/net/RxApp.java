/*
 * onCreate sets the static field, which makes the application reachable without a context; the
 * field stays null until onCreate has run.
 */
package com.belroVio.libs.net;

import android.app.Application;

/**
 * The library's application base: keeps the running application for code that has no context.
 */
public class RxApp extends Application {
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
