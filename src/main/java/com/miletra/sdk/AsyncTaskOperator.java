/*
 * Hands each Runnable to AsyncTask's default executor, so it runs off the UI thread.
 */
package com.miletra.sdk;

import android.os.AsyncTask;

/**
 * 在UI线程之外执行任务（如拷贝资源）
 */
public class AsyncTaskOperator {
    public static AsyncTaskOperator I = new AsyncTaskOperator();

    public void run(Runnable task) {
        AsyncTask.execute(task);
    }
}
