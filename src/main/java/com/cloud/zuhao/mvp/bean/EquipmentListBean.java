/*
 * Holds result, info and a list of DataBean entries, each with ids, an equipment string, a
 * uniqueness string and two int flags.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class EquipmentListBean extends BaseModel {
    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int userId;
        public String equipment;
        public int isDelete;
        public String equipmentUniqueness;
        public int isNormal;
    }
}
