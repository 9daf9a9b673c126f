package com.cloud.zuhao.mvp.events;

/**
 * 更新用户信息的广播
 */

public class UpdateMyEvents {
}
