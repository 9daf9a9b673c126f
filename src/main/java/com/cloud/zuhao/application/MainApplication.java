/*
 * Starts process-wide services and makes the application and its database session available
 * statically. onCreate sets the instance first, so getContext and getInstance return null until it
 * has run. It then installs a request interceptor and opens the local database. initPush and
 * initQuickLogin are left out of onCreate and are called separately once the privacy policy is
 * accepted.
 */
package com.cloud.zuhao.application;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cloud.zuhao.greendao.DaoMaster;
import com.cloud.zuhao.greendao.DaoSession;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.dyhdyh.manager.ActivityManager;
import com.igexin.sdk.PushManager;

import okhttp3.Interceptor;

/**
 * 应用入口：网络请求带上登录用户的token，搜索记录数据库
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                // The token is read again on every request, so a login or logout applies from the
                // next call on. A null token is sent as an empty header rather than being left
                // out.
                return new Interceptor[]{chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SharedConstant.getToken() == null ? "" : SharedConstant.getToken()).build())};
            }
        });
        // Opens the writable database once for the whole process, and OpenHelper creates the table
        // the first time the file is made.
        mDaoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "zuhao.db").getWritableDb()).newSession();
    }

    public static Context getContext() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    //个推推送，用户同意隐私政策后初始化
    public void initPush() {
        PushManager.getInstance().initialize(this);
    }

    //闪验一键登录，用户同意隐私政策后初始化
    public void initQuickLogin() {
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", (code, result) -> XLog.e("MainApplication", code + "   " + result));
    }
}
