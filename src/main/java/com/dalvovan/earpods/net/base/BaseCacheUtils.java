package com.dalvovan.earpods.net.base;

import com.dalvovan.earpods.utils.SPUtils;

/** Caches server answers in the app's settings, under the key they are asked for by. */
public class BaseCacheUtils {
    public static void putToCache(String key, String value) {
        SPUtils.getInstance().putString(key, value);
    }

    public static String getFromCache(String key) {
        return SPUtils.getInstance().getString(key);
    }
}
