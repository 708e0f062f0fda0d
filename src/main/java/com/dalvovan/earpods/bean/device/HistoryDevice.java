/*
 * Wraps one stored device in a serializable holder, which the key settings screen reads from its
 * intent.
 */
package com.dalvovan.earpods.bean.device;

import java.io.Serializable;

public class HistoryDevice implements Serializable {
    private final DeviceBean device;

    public HistoryDevice(DeviceBean device) {
        this.device = device;
    }

    public DeviceBean getDevice() {
        return device;
    }
}
