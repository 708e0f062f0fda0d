/*
 * Maps a noise-control mode number to its display name and to its checked or unchecked icon, and
 * holds one mode with its name and icon for the home's list. Any mode other than 1 or 2 is treated
 * as off.
 */
package com.dalvovan.earpods.bean;

import android.content.Context;

import com.dalvovan.earpods.R;

/** A noise-control mode as the home shows it: 0 off, 1 noise cancelling, 2 transparent. */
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

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    /**
     * Picks the name by mode; any value other than 1 or 2 falls through to the off name. For
     * example, mode 5 gives noise_mode_close.
     */
    public static String getVoiceModeName(Context context, int mode) {
        return context.getString(mode == 1 ? R.string.noise_mode_denoise
                : mode == 2 ? R.string.noise_mode_transparent : R.string.noise_mode_close);
    }

    /**
     * Each mode has two icons, picked by whether the item is the selected one; unknown modes get
     * the off icons.
     */
    public static int getVoiceModeResource(int mode, boolean checked) {
        if (mode == 1) {
            return checked ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked;
        }
        if (mode == 2) {
            return checked ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked;
        }
        return checked ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked;
    }
}
