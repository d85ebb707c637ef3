package com.obvara.util;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 上传文件用的 OkHttp 客户端与参数
 */
public class OkHttpUtils {

    /**
     * A client with the same timeouts as the shared one in CommonUtils, logging through the given
     * interceptor.
     */
    public static OkHttpClient getUnsafeOkHttpClient(HttpLoggingInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    public static Map<String, Object> getPostMap(Object param) {
        return CommonUtils.getPostMap(param);
    }
}
