package com.dalvovan.earpods.bean;

import android.content.Context;

import com.dalvovan.earpods.R;

/** A noise-control mode as the home screens show it: its name and its button picture. */
public class VoiceModeItem {
    private int mode;
    private String name;
    private int resource;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public static String getVoiceModeName(Context context, int mode) {
        switch (mode) {
            case 1:
                return context.getString(R.string.noise_mode_denoise);
            case 2:
                return context.getString(R.string.noise_mode_transparent);
            default:
                return context.getString(R.string.noise_mode_close);
        }
    }

    public static int getVoiceModeResource(int mode, boolean checked) {
        switch (mode) {
            case 1:
                return checked ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked;
            case 2:
                return checked ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked;
            default:
                return checked ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked;
        }
    }
}
