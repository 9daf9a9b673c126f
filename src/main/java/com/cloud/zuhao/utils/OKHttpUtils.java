/*
 * Runs a plain asynchronous GET outside the app's API layer, and returns the body or an error
 * message on the main thread. A single shared instance holds one client and one listener.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不走接口服务的简单 GET 请求（微信登录换取 openid），结果在主线程交给 LoginListener
 */
public class OKHttpUtils {

    private static OKHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is held, so setting a new one replaces the old. A result that arrives
     * while it is null is dropped.
     */
    private LoginListener loginListener;

    public static synchronized OKHttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    /**
     * 异步 GET；回调时才取监听器，所以请求之后再设监听器也能收到结果
     */
    public void okGet(String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(false, "网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Try-with-resources closes the response whatever the status code. `string()`
                // reads the whole body into memory before the response is closed.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        deliver(true, r.body().string());
                    } else {
                        // A non-2xx response counts as failure, and the message carries the status
                        // code, for example "请求失败：404".
                        deliver(false, "请求失败：" + r.code());
                    }
                }
            }
        });
    }

    private void deliver(boolean success, String text) {
        // OkHttp calls back on a worker thread. Posting to the main looper lets the listener touch
        // views directly.
        mainHandler.post(() -> {
            if (loginListener == null) {
                return;
            }
            if (success) {
                loginListener.loginSuccess(text);
            } else {
                loginListener.loginError(text);
            }
        });
    }

    public void setOnLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public interface LoginListener {
        void loginSuccess(String body);

        void loginError(String msg);
    }
}
