/*
 * Message response whose data is the list itself; each entry has a type, a title, an info text and
 * addtime.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 我的消息
 */
public class MessageListBean extends BaseModel {

    public int result;
    public List<DataBean> data;

    public static class DataBean {

        public int type;
        public String title;
        public String info;
        public int addtime;
    }
}
