/*
 * Hands out one shared Gson, built lazily by the holder class's initialiser on the first getGson
 * call.
 */
package com.obvara.util;

import com.google.gson.Gson;

/**
 * Gson 单例
 */

public class SingleGson {

    public static  Gson getGson(){
        return SingleHolder.GSON;
    }
    private static final class SingleHolder {
        private static final Gson GSON = new Gson();
    }

}
