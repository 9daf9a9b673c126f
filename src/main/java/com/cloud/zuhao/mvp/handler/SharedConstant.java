/*
 * Stores the logged-in user's server response as one JSON string in shared preferences and reads
 * fields back out of it. putUserInfoBean serializes the whole UserInfoBean with Gson under
 * KEY_USER_INFO, and clearUserInfoBean overwrites it with an empty string. Every getter re-reads
 * and re-parses that string on each call, so it reflects the most recent write. Apart from the
 * client ID, the other keys are declared here but not read or written in this class.
 */
package com.cloud.zuhao.mvp.handler;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.google.gson.Gson;

/**
 * 共享信息存储处理
 */

public class SharedConstant {

    //登录用户信息(JSON)
    public final static String KEY_USER_INFO = "key_user_info";

    //用于检测用户是否同意隐私政策协议
    public final static String KEY_CONFIRM_PRIVACY_POLICY = "key_confirm_privacy_policy";
    //是否隐藏余额
    public final static String KEY_IS_HIDE_BALANCE = "key_is_hide_balance";
    //当前手机的CID
    public final static String KEY_PHONE_CLIENT_ID = "key_phone_client_id";

    //是否显示启动页自定义封面
    public final static String KEY_IS_SHOW_LAUNCH_PAGE_COVER = "key_is_show_launch_page_cover";
    //启动页自定义封面地址
    public final static String KEY_LAUNCH_PAGE_COVER_URL = "key_launch_page_cover_url";


    //设置登录返回UserInfoBean对象
    public static void putUserInfoBean(UserInfoBean mUserInfoBean) {
        Gson gson = new Gson();
        String beanJson = gson.toJson(mUserInfoBean);
        SharedPref.getInstance(MainApplication.getContext()).putString(KEY_USER_INFO, beanJson);
    }

    //退出登录清空用户数据
    public static void clearUserInfoBean() {
        SharedPref.getInstance(MainApplication.getContext()).putString(KEY_USER_INFO, "");
    }

    //获取登录返回UserInfoBean对象
    public static UserInfoBean.DataBean getUserInfoBean() {
        // Both logout and a fresh install leave an empty stored string, and Gson turns that into
        // null. This method then returns null rather than throwing.
        String beanJson = SharedPref.getInstance(MainApplication.getContext()).getString(KEY_USER_INFO, "");
        Gson gson = new Gson();
        UserInfoBean userInfoBean = gson.fromJson(beanJson, UserInfoBean.class);

        if (userInfoBean != null && userInfoBean.getData() != null) {
            return userInfoBean.getData();
        }
        return null;
    }


    //获取登录用户的UserBean对象
    public static UserInfoBean.DataBean.UserBean getUserInfo() {
        // Repeats the parse done in getUserInfoBean. It returns null when logged out, or when the
        // stored response lacks data or user.
        String beanJson = SharedPref.getInstance(MainApplication.getContext()).getString(KEY_USER_INFO, "");
        Gson gson = new Gson();
        UserInfoBean userInfoBean = gson.fromJson(beanJson, UserInfoBean.class);

        if (userInfoBean != null && userInfoBean.getData() != null && userInfoBean.getData().getUser() != null) {

            return userInfoBean.getData().getUser();
        }
        return null;
    }

    public static String getUserID() {
        String temp = "";
        UserInfoBean.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            // Appending an empty string turns the id into text, so an id of 42 becomes "42". When
            // logged out, the result stays an empty string.
            temp = userInfoBean.getUser().getId() + "";
        }
        return temp;
    }

    //获取用户金额
    public static String getUserBalance() {
        // When logged out, the default is "0.0" rather than empty, so even that case looks numeric
        // to callers.
        String temp = "0.0";
        UserInfoBean.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            temp = userInfoBean.getUser().getMoney() + "";
        }
        return temp;
    }

    public static String getUserPhone() {
        String temp = "";
        UserInfoBean.DataBean userInfoBean = getUserInfoBean();
        // Phone and head image are null-checked as well, so a missing value gives an empty string
        // instead of the text "null" that string concatenation would produce.
        if (userInfoBean != null && userInfoBean.getUser() != null && userInfoBean.getUser().getPhone() != null) {
            temp = userInfoBean.getUser().getPhone() + "";
        }
        return temp;
    }

    public static String getUserHeadImage() {
        String temp = "";
        UserInfoBean.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getUser() != null && userInfoBean.getUser().getHead() != null) {
            temp = userInfoBean.getUser().getHead() + "";
        }
        return temp;
    }

    public static String getToken() {
        String temp = "";
        UserInfoBean.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            // Only the user object is checked here, and the token is returned exactly as stored.
            temp = userInfoBean.getToken();
        }
        return temp;
    }

    public static String getClientID() {
        String temp = "";
        // Reads the stored client ID directly, with no JSON parsing. The result is empty when
        // nothing has been stored under that key.
        temp = SharedPref.getInstance(MainApplication.getContext()).getString(KEY_PHONE_CLIENT_ID, "");
        return temp;
    }


}
