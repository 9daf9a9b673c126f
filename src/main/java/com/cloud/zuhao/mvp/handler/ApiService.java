/*
 * Builds one shared UrlConstant API client on the first getApiService call and returns that same
 * instance on every later call.
 */
package com.cloud.zuhao.mvp.handler;

import cn.droidlover.xdroidmvp.net.XApi;

public class ApiService {

    /**
     * The api.base.url system property overrides the base address; without it, the built-in
     * default is used.
     */
    public final static String API_BASE_URL = System.getProperty("api.base.url", "http://app.rental-service.example/");


    private static UrlConstant urlService;

    public static UrlConstant getApiService() {
        if (urlService == null) {
            synchronized (ApiService.class) {
                if (urlService == null) {
                    urlService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(UrlConstant.class);
                }
            }
        }
        return urlService;
    }


}
