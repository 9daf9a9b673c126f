/*
 * Same shape as SelectAttributeDialogBean: name and id are fixed at construction, and select is
 * mutable.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 租送活动选择
 */
public class SelectRentAndDeliverBean {

    private String name;
    private String id;
    private boolean select;

    public SelectRentAndDeliverBean(String name, String id, boolean select) {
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
     * Changes only this entry, so a caller that wants one active choice must clear the rest
     * itself.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
