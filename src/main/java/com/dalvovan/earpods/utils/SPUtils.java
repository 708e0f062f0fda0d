/*
 * Reads and writes the app's private preferences file "earpods". Every call looks the file up
 * again through EarPodsApplication.getInstance(), so it works only after the application's
 * onCreate has set that instance. Writes go through apply.
 */
package com.dalvovan.earpods.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvovan.earpods.EarPodsApplication;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return EarPodsApplication.getInstance().getSharedPreferences("earpods", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while reads in the same process see the new
        // value at once.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
