/*
 * Holds one imageUrl string; nothing here assigns it, so it stays null unless filled by
 * deserialization.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 截图
 */
public class ScreenshotBean {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
