/*
 * Opens the address from the `key_url` extra in an embedded page view with JavaScript on, and
 * shows the optional `key_title` text in the title bar.
 */
package com.cloud.zuhao.ui.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.WebContract;
import com.cloud.zuhao.mvp.presenter.WebPresenter;

import es.dmoral.toasty.Toasty;

/**
 * 网页：标题 key_title（可无），地址 key_url
 */
public class WebActivity extends XActivity<WebPresenter> implements WebContract {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webView);

        mIvBack.setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("key_title");
        // A missing title extra shows an empty title rather than the text "null".
        mTvTitle.setText(title == null ? "" : title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a `WebViewClient` keeps links that are followed inside this view, instead of
        // handing them to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @Override
    public WebPresenter newP() {
        return new WebPresenter();
    }

    @Override
    public void showError(Exception exception) {
        // Every presenter error shows the same short network-error toast. The page itself is not
        // touched.
        Toasty.info(context, "网络连接错误，请稍后重试", Toast.LENGTH_SHORT, false).show();
    }
}
