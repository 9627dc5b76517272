/*
 * One shared cached pool runs every task passed to execute. Idle threads are reused and a new one
 * is made whenever all are busy. Each thread is a daemon named camera-pool, so the threads do not
 * keep the process alive.
 */
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the camera screens' background work (database writes after naming or renaming a record)
 * off the main thread. Threads are added as needed, so a long task never holds up later ones.
 */
public class CameraThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "camera-pool");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
