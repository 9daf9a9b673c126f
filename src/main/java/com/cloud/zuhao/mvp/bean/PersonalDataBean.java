/*
 * Carries a personal-data response whose DataBean wraps one InfoBean of string profile fields. Any
 * of data, info or the strings may be null when absent from the JSON.
 */
package com.cloud.zuhao.mvp.bean;

public class PersonalDataBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        public InfoBean info;
        public static class InfoBean {

            public String username;
            public String nickname;
            public String id_card;
            public String name;
            public String head;
            public String login_qq_id;
            public String phone;
        }
    }
}
