package com.cloud.zuhao.mvp.events;

/**
 * 刷新首页分享Tab现实内容页面Fragment
 */

public class HomeRefreshChildEvents {
}
