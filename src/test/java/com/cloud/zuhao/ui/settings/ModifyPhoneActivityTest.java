/*
 * Follows a WeChat login whose openid the server does not know into phone binding, ending logged
 * in. The login screen gets the openid JSON directly and starts the binding screen for a result,
 * passing the openid and the source type. The test builds that screen from the same intent,
 * requests a code, enters the code StandIn recorded as sent and confirms. It then checks the
 * result code and the token and phone saved in SharedConstant.
 */
package com.cloud.zuhao.ui.settings;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A WeChat user the server does not know yet is asked to bind a phone, which logs them in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    @Test
    public void bindingAPhoneAfterAnUnknownThirdPartyLogin() throws InterruptedException {
        StandIn.start();
        // Stores the privacy-policy confirmation as already given before the login screen is
        // built.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_confirm_privacy_policy", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what WeChat's token exchange hands on (the exchange itself calls WeChat's server, so not here)
        login.handleWxOpenId("{\"openid\":\"wx-open-301\"}");
        // The openid is unknown, so the login screen starts the binding screen for a result
        // instead of logging in.
        idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null, 5000);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("wx-open-301", intent.getStringExtra(ModifyPhoneActivity.KEY_SOURCE_ID));
        assertEquals("wx", intent.getStringExtra(ModifyPhoneActivity.KEY_SOURCE_TYPE));

        ModifyPhoneActivity a = Robolectric.buildActivity(ModifyPhoneActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000301");
        a.findViewById(R.id.validateCodeView).performClick();
        // The code button is disabled once the code request has gone out, which shows the send
        // happened before the code is read.
        idleUntil(() -> !a.findViewById(R.id.validateCodeView).isEnabled(), 5000);
        ((EditText) a.findViewById(R.id.et_code)).setText(StandIn.sentCode("bind", "13900000301"));
        a.findViewById(R.id.tv_confirm).performClick();
        idleUntil(a::isFinishing, 5000);
        // Binding finishes the screen with RESULT_OK for the login screen to receive.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A stored token and phone show the binding also logged the user in.
        assertFalse(SharedConstant.getToken().isEmpty());
        assertEquals("13900000301", SharedConstant.getUserPhone());
    }
}
