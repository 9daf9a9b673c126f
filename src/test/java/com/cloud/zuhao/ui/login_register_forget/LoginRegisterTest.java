/*
 * Walks a new user through privacy consent, registration, password login, password reset and the
 * agreement pages, with StandIn started before every test. Helpers build each screen, type into
 * EditTexts by id and click. sendCode asks for a code, waits until the code button is disabled,
 * then types in the code StandIn recorded for that purpose and phone. submit clears toasts and
 * waits for the next one, because each server answer ends in a toast. Later tests register a phone
 * first and clear the stored user, so login and reset run against an account that exists.
 */
package com.cloud.zuhao.ui.login_register_forget;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new user at the login, register and forgotten-password screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Before
    public void setUp() {
        // Runs before every test, and each test registers its own phone instead of relying on
        // another test's data.
        StandIn.start();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static LoginActivity startLogin() {
        // Stores the consent flag before the activity starts, so the consent dialog does not cover
        // the login form.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_confirm_privacy_policy", true);
        return start(LoginActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Asks for the code on screen a (purpose as the server names it) and types it into codeId. */
    private static void sendCode(Activity a, String purpose, String phone, int codeId) throws InterruptedException {
        type(a, R.id.et_phone, phone);
        click(a, R.id.validateCodeView);
        // The button turns disabled when the countdown starts, which marks the code as sent.
        idleUntil(() -> !a.findViewById(R.id.validateCodeView).isEnabled(), 5000);
        // The code comes from StandIn's record for this purpose and phone, not from anything on
        // screen.
        type(a, codeId, StandIn.sentCode(purpose, phone));
    }

    private static void submit(Activity a, int id) throws InterruptedException {
        // Cleared first so the wait below sees only the toast this click produces.
        ShadowToast.reset();
        click(a, id);
        // Waits up to 5000 ms for any toast; callers then check its text or whether the screen
        // finished.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
    }

    private static void register(String phone, String password) throws InterruptedException {
        RegisterActivity a = start(RegisterActivity.class);
        // Ticks the agreement first, which the form requires before it submits.
        click(a, R.id.tv_agree);
        sendCode(a, "register", phone, R.id.et_verification_code);
        type(a, R.id.et_password, password);
        type(a, R.id.et_repeat_password, password);
        submit(a, R.id.tv_register);
    }

    private static LoginActivity login(String phone, String password) throws InterruptedException {
        LoginActivity a = startLogin();
        click(a, R.id.tv_agree);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        submit(a, R.id.tv_login);
        return a;
    }

    @Test
    public void firstStartAsksForPrivacyConsent() {
        Activity refused = start(LoginActivity.class);
        // Cancelling the first-start consent dialog closes the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());

        // A second login screen shows the dialog again, because refusing stored no consent.
        LoginActivity a = start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPref.getInstance(a).getBoolean(SharedConstant.KEY_CONFIRM_PRIVACY_POLICY, false));
        // Drains the main looper so work queued by confirming has run before the visibility check.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.tv_easy_login).getVisibility());
    }

    @Test
    public void registerWithTheSentCode() throws InterruptedException {
        RegisterActivity a = start(RegisterActivity.class);
        click(a, R.id.tv_agree);
        sendCode(a, "register", "13900000201", R.id.et_verification_code);
        // Right after sending, the button shows a 60-second countdown.
        assertEquals("60s后重新获取", ((TextView) a.findViewById(R.id.validateCodeView)).getText().toString());
        String code = ((EditText) a.findViewById(R.id.et_verification_code)).getText().toString();
        type(a, R.id.et_password, "secret1");
        type(a, R.id.et_repeat_password, "secret1");

        // Picks a code that must differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(a, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        submit(a, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code only produces a toast; the screen stays open so the next attempt can reuse
        // it.
        assertFalse(a.isFinishing());

        type(a, R.id.et_verification_code, code);
        submit(a, R.id.tv_register);
        assertTrue(a.isFinishing());
        // Success finishes with RESULT_OK and leaves a token stored, so registering also logs the
        // user in.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(SharedConstant.getToken().isEmpty());
    }

    @Test
    public void loginByPhoneAndPassword() throws InterruptedException {
        register("13900000202", "secret2");
        // Clears the token that registration stored, so the login below has to obtain its own.
        SharedConstant.clearUserInfoBean();
        LoginActivity a = startLogin();
        type(a, R.id.et_phone, "13900000202");
        type(a, R.id.et_password, "secret2");
        // Without the agreement ticked, the toast appears at once with no waiting. The same holds
        // for the phone and password checks below.
        click(a, R.id.tv_login);
        assertEquals("请勾选同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_agree);
        // A ten-digit phone fails the phone check.
        type(a, R.id.et_phone, "1390000020");
        click(a, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13900000202");
        // A five-character password is refused before any request.
        type(a, R.id.et_password, "12345");
        click(a, R.id.tv_login);
        assertEquals("密码必须大于6位", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_password, "secret2");
        // Only the valid pair goes through submit, which waits for the server's answer.
        submit(a, R.id.tv_login);
        assertTrue(a.isFinishing());
        assertFalse(SharedConstant.getToken().isEmpty());
    }

    @Test
    public void forgottenPasswordIsReset() throws InterruptedException {
        register("13900000203", "oldpass");
        SharedConstant.clearUserInfoBean();
        ForgetThePasswordActivity a = start(ForgetThePasswordActivity.class);
        // The forget screen asks for a code under its own purpose, forget, and needs no agreement
        // tick.
        sendCode(a, "forget", "13900000203", R.id.et_verification_code);
        type(a, R.id.et_password, "newpass");
        type(a, R.id.et_repeat_password, "newpass");
        submit(a, R.id.tv_confirm);
        assertTrue(a.isFinishing());

        // After the reset the old password is rejected with 密码错误, and the new one logs in and
        // stores a token.
        login("13900000203", "oldpass");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13900000203", "newpass").isFinishing());
        assertFalse(SharedConstant.getToken().isEmpty());
    }

    @Test
    public void agreementPagesOpenInWebActivity() {
        LoginActivity a = startLogin();
        // Each link's expected title and URL, in the same order as links.
        String[][] pages = {{"用户协议", "http://web.example/yhxy.html"}, {"隐私政策", "http://web.example/yszc.html"}};
        int[] links = {R.id.tv_service_agreement, R.id.tv_privacy_agreement};
        for (int i = 0; i < links.length; i++) {
            click(a, links[i]);
            // Robolectric records the started intent instead of launching it, so the intent is
            // used to build the WebActivity by hand.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            // The shadow WebView keeps the last URL the activity loaded.
            assertEquals(pages[i][1], shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
