package com.dalvovan.earpods.bean;

/** What the backend knows of a product: its picture, its equalizer and the Mine tab's picture. */
public class ProjectInfo {
    private String imageUrl;
    private String equalizer;
    private String backgroundUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEqualizer() {
        return equalizer;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
