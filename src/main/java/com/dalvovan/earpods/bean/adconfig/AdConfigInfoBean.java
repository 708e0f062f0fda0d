/*
 * Holds an ad's type and picture address; it has getters only and no setters.
 */
package com.dalvovan.earpods.bean.adconfig;

/** One interstitial ad: its picture. */
public class AdConfigInfoBean {
    private int type;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
