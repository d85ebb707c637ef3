/*
 * Writes each line from OkHttp's logging interceptor to Logcat at debug level, under the tag HTTP.
 */
package com.obvara.util;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志
 */
public class HTTPLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HTTP", message);
    }
}
