/*
 * Option row whose name and id are fixed at construction while select stays mutable, so a list of
 * these can hold the checked state.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 发布/编辑 属性选择弹窗条目
 */
public class SelectAttributeDialogBean {

    private String name;
    private String id;
    private boolean select;

    public SelectAttributeDialogBean(String name, String id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Touches only this entry; keeping a single choice means the caller clears the others.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
