/*
 * Activity that receives results from the IWXAPI created by WXAPIFactory. It hands each intent it
 * receives to handleIntent. When an authorization response arrives, it posts the response's code
 * as a WxCodeEvents on the default EventBus and then closes.
 */
package com.cloud.zuhao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cloud.zuhao.mvp.events.WxCodeEvents;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权登录的 code（失败或取消时为空）交给 LoginActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // If the API can't handle the intent, there is nothing to wait for, so the activity closes
        // at once.
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent delivered.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WxCodeEvents(((SendAuth.Resp) baseResp).code));
        }
        // The activity finishes after every response, whether it is an authorization or not.
        finish();
    }
}
