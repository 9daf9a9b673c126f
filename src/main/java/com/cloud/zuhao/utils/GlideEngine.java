/*
 * An image loader handed to the EasyPhotos album, exposed as one shared instance.
 */
package com.cloud.zuhao.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册图片加载引擎（传给 EasyPhotos.createAlbum）。相册用的是系统图片选择器，缩略图由它自己显示，
 * 所以这里没有要加载的图片
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
