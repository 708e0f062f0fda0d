/*
 * Holds one stored device, field for field with a row of the device table, which
 * DeviceDBManager.query fills column by column. It is Serializable so that, wrapped in
 * HistoryDevice, it can travel as an intent extra.
 */
package com.dalvovan.earpods.bean.device;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    private String deviceAddress;
    private String addressName;
    /**
     * The Jieli connect screen stores 2 here.
     */
    private int type;
    private int pid;
    private int uid;
    /**
     * The Jieli connect screen stores it empty; updateDeviceUrlIfNotNull fills it later without
     * touching the other fields.
     */
    private String imageUrl;
    private String equalizer;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEqualizer() {
        return equalizer;
    }

    public void setEqualizer(String equalizer) {
        this.equalizer = equalizer;
    }
}
