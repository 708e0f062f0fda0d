// Stand-in for the Jieli SDK's noise-control mode bean.
package com.jieli.bluetooth.bean.base;

public class VoiceMode {
    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** 0 off, 1 noise cancelling, 2 transparent. */
    public static boolean isValidMode(int mode) {
        return mode >= 0 && mode <= 2;
    }
}
