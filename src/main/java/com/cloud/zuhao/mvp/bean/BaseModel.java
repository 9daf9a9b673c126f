package com.cloud.zuhao.mvp.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Superclass of the response beans; each bean declares its own result/info/data.
 */
public class BaseModel implements IModel {
}
