package com.cloud.zuhao.mvp.events;

/**
 * 登录成功后进行相关更新
 */

public class LoginEvents {
}
