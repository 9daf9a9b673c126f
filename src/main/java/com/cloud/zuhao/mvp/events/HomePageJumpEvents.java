/*
 * Immutable message carrying one page index, with no range check.
 */
package com.cloud.zuhao.mvp.events;

/**
 * 首页切换到指定页
 */

public class HomePageJumpEvents {

    private int page;

    public HomePageJumpEvents(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
