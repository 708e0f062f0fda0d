package com.dalvovan.earpods.bean.adconfig;

/** How often the ad of one type may show: at most count times a day, interval minutes apart. */
public class AdConfigData {
    private int type;
    private int count;
    private int interval;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getInterval() {
        return interval;
    }
}
