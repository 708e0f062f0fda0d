package com.dalvovan.earpods;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalvovan.earpods.utils.SPUtils;

public class EarPodsApplication extends Application {
    private static EarPodsApplication instance;

    public static EarPodsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The theme chosen on the Mine tab holds from the first screen on
        AppCompatDelegate.setDefaultNightMode(SPUtils.getInstance().getBoolean("THEME_STATUS", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
