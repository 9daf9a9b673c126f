/*
 * Holds a list of areas, each with its own list of strings; either list may be null.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 租号，列表搜索区服结果
 */
public class ScreenAreaListBean extends BaseModel {

    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {

        public String area;
        public List<String> list;
    }
}
