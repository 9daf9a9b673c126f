/*
 * Response for the game list shown when picking a trial voucher; each DataBean carries one game's
 * id, name and image.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 选择体验券游戏列表
 */
public class ChooseExperienceGamesBean extends BaseModel {

    private int result;
    private String info;
    /**
     * Stays null when the response has no data key, so callers check it before iterating.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
