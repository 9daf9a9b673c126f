package com.cloud.zuhao.ui.settings;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;
import com.cloud.zuhao.mvp.presenter.RegisterPresenter;
import com.cloud.zuhao.ui.common_problem.CommonProblemActivity;
import com.cloud.zuhao.ui.feedback.FeedbackActivity;
import com.cloud.zuhao.ui.home.dialog.UpdateAppDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.violation_record.ViolationRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A new user at the settings, profile, security, devices, feedback, FAQ and violation-record screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * Turns alternating keys and values into a map, so ("phone", p, "code", c) gives {phone=p,
     * code=c}; an odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated
     * key keeps its last value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Registers the phone through the register presenter from device "测试机 A" and keeps the user as the app does. */
    private static void newUser(String phone) throws InterruptedException {
        Map<String, Object> got = new HashMap<>();
        RegisterPresenter p = new RegisterPresenter();
        p.attachV(StandIn.view(RegisterContract.class, got));
        p.sendCode(params("phone", phone));
        idleUntil(() -> got.containsKey("handleSendCode"), 5000);
        p.userRegister(params("phone", phone, "code", StandIn.sentCode("register", phone), "password", "secret1",
                "checkPassword", "secret1", "channel", "手机验证码注册", "equipment", "测试机 A", "equipmentUniqueness", "cid-a"));
        idleUntil(() -> got.containsKey("handleUserRegister"), 5000);
        // Saving the reply in SharedConstant logs the user in for the screens started afterwards,
        // and it is where the tests later read the token and user id.
        SharedConstant.putUserInfoBean((UserInfoBean) got.get("handleUserRegister"));
    }

    /** A password login through the login presenter, from the given device; the server's answer. */
    private static UserInfoBean login(String phone, String password, String equipment) throws InterruptedException {
        Map<String, Object> got = new HashMap<>();
        LoginPresenter p = new LoginPresenter();
        p.attachV(StandIn.view(LoginContract.class, got));
        // The device name comes from the caller, but the device id is always "cid-b"; the devices
        // test logs in from a second device name this way to get a second row.
        p.numberLogin(params("phone", phone, "password", password, "equipment", equipment, "equipmentUniqueness", "cid-b"));
        idleUntil(() -> got.containsKey("handleUserLogin"), 5000);
        return (UserInfoBean) got.get("handleUserLogin");
    }

    /** The stand-in's Store (the server lives in the system class loader: reached by reflection). */
    private static Object store() throws ReflectiveOperationException {
        Object server = StandIn.start();
        // The server's public field "store" is read reflectively, and the store's methods are
        // likewise called by name in the helpers below.
        return server.getClass().getField("store").get(server);
    }

    /** Adds the JSON item to the store's list (with the next id). */
    private static void addToStore(String list, String json) throws ReflectiveOperationException {
        Object store = store();
        ClassLoader loader = store.getClass().getClassLoader();
        // Gson classes are loaded through the store's own class loader, so the parsed JsonObject
        // is the type the store's add method accepts, not a same-named class from the test's
        // loader.
        Object item = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        store.getClass().getMethod("add", String.class, loader.loadClass("com.google.gson.JsonObject")).invoke(store, list, item);
    }

    /** Sets a field of the store's record (e.g. "version"). */
    private static void setInStore(String record, String field, String value) throws ReflectiveOperationException {
        // "data" holds named records such as "version"; addProperty overwrites the field in place,
        // so every later request to the server sees the change.
        Object data = store().getClass().getField("data").get(store());
        Object object = data.getClass().getMethod("getAsJsonObject", String.class).invoke(data, record);
        object.getClass().getMethod("addProperty", String.class, String.class).invoke(object, field, value);
    }

    /** The first item of the store's list whose field equals value, as JSON text ("null" when none). */
    private static String findInStore(String list, String field, Object value) {
        try {
            Object store = store();
            // String.valueOf turns a missing match (null) into the text "null", so callers can run
            // string checks without a null test.
            return String.valueOf(store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(store, list, field, value));
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked so this helper can be used inside idleUntil
            // conditions, which are lambdas that cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // The class check fails early if the click opened some other screen, and building from the
        // same intent gives the new activity the extras it was started with.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks and waits for the toast the click leads to. */
    private static String submit(Activity a, int id) throws InterruptedException {
        // Resetting first keeps a toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void confirmDialog(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is checked before confirming, so if the click showed some other
        // dialog the test fails here instead of confirming it.
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Rows in the screen's list; 0 while the status layout (loading) stands in its place. */
    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void logOutFromSettings() throws Exception {
        newUser("13900000401");
        // The token is read before logging out because the screen clears it; it is then used to
        // check that the server dropped the session.
        String token = SharedConstant.getToken();
        SettingsActivity a = start(SettingsActivity.class);
        a.findViewById(R.id.tv_log_out).performClick();
        confirmDialog("确定要退出登录吗");
        idleUntil(a::isFinishing, 5000);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // The store's public "sessions" map is keyed by token, so the logged-out token must no
        // longer be a key.
        assertFalse(((Map<?, ?>) store().getClass().getField("sessions").get(store())).containsKey(token));
        assertEquals("", SharedConstant.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCheck() throws Exception {
        newUser("13900000402");
        SettingsActivity same = start(SettingsActivity.class);
        Field reply = SettingsActivity.class.getDeclaredField("mVersionBean"); // set when the version reply is in
        reply.setAccessible(true);
        // Polls the private field until the version reply has filled it, treating a failed
        // reflective read as not yet; only then is the update row clicked.
        idleUntil(() -> { try { return reply.get(same) != null; } catch (IllegalAccessException e) { return false; } }, 5000);
        assertEquals("已经是最新版本了", submit(same, R.id.sv_update_app));

        // The stored update text carries a "p" where the dialog, as asserted below, shows a line
        // break.
        setInStore("version", "updateContent", "修复已知问题p优化体验");
        // Raising maxVersion to 1.0.1 makes the server report a newer version; a fresh activity is
        // started so that it fetches the changed record.
        setInStore("version", "maxVersion", "1.0.1");
        try {
            SettingsActivity newer = start(SettingsActivity.class);
            ViewGroup row = newer.findViewById(R.id.sv_update_app);
            idleUntil(() -> row.getChildAt(1).getVisibility() == View.VISIBLE, 5000); // the row's NEW mark
            row.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateAppDialog);
            assertEquals("修复已知问题\n优化体验", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        } finally {
            // The record is put back in finally because the store outlives this test, and other
            // tests that open settings expect no newer version.
            setInStore("version", "maxVersion", "1.0.0");
        }
    }

    @Test
    public void changePasswordThenLoginWithTheNewOne() throws Exception {
        newUser("13900000403");
        ChangePasswordActivity a = start(ChangePasswordActivity.class);
        type(a, R.id.et_old_password, "wrong1");
        type(a, R.id.et_new_password, "secret9");
        type(a, R.id.et_repeat_password, "secret9");
        // A wrong old password is answered with an error toast, and the screen stays open so the
        // user can try again.
        assertEquals("原密码错误", submit(a, R.id.tv_confirm));
        assertFalse(a.isFinishing());

        type(a, R.id.et_old_password, "secret1");
        submit(a, R.id.tv_confirm);
        assertTrue(a.isFinishing());
        // After the change, the old password gets result 0 from the server and the new one gets
        // result 1.
        assertEquals(0, login("13900000403", "secret1", "测试机 A").getResult());
        assertEquals(1, login("13900000403", "secret9", "测试机 A").getResult());
    }

    @Test
    public void personalDataIsMaskedAndTheNicknameChanges() throws Exception {
        newUser("13900000404");
        BindIDCardActivity bind = start(BindIDCardActivity.class);
        type(bind, R.id.et_name, "李小龙");
        // Verifying the user with a name and an 18-character id number gives the personal data
        // screen below a name and an id to mask.
        type(bind, R.id.et_id_card, "11010119900307001X");
        assertEquals("认证成功", submit(bind, R.id.tv_confirm));

        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        PersonalDataActivity a = controller.get();
        idleUntil(() -> !text(a, R.id.tv_phone).isEmpty(), 5000);
        // Masking keeps the first 3 and last 4 digits of the phone (13900000404 → 139****0404),
        // the first character of the name with a star for each of the others, and the first and
        // last 4 characters of the id with 10 stars between them.
        assertEquals("139****0404", text(a, R.id.tv_phone));
        assertEquals("李**", text(a, R.id.tv_name));
        assertEquals("1101**********001X", text(a, R.id.tv_id_number));

        a.findViewById(R.id.rl_nickname).performClick();
        ModifyNicknameActivity modify = startNext(a, ModifyNicknameActivity.class);
        // The default nickname is "用户" followed by the last four digits of the phone.
        assertEquals("用户0404", text(modify, R.id.et_nickname));
        type(modify, R.id.et_nickname, "夜猫子");
        submit(modify, R.id.tv_confirm);
        assertTrue(modify.isFinishing());
        // The edited nickname reaches the personal data screen only after that screen goes through
        // pause and resume, which the wait below relies on.
        controller.pause().resume();
        idleUntil(() -> text(a, R.id.tv_nickname).equals("夜猫子"), 5000);
        assertEquals("夜猫子", text(a, R.id.tv_nickname));
    }

    @Test
    public void realNameBinding() throws Exception {
        newUser("13900000405");
        BindIDCardActivity a = start(BindIDCardActivity.class);
        type(a, R.id.et_name, "张三");
        // With a name but no id number the submit is refused with a toast, and the user in the
        // store stays unverified.
        assertEquals("请输入身份证号", submit(a, R.id.tv_confirm));
        // The replaceAll keeps only the "isRealName":d pair from the user's JSON, so the check
        // does not depend on the user's other fields.
        assertEquals("\"isRealName\":0", findInStore("users", "phone", "13900000405").replaceAll(".*(\"isRealName\":\\d).*", "$1"));

        type(a, R.id.et_id_card, "110101199003070027");
        assertEquals("认证成功", submit(a, R.id.tv_confirm));
        // After success the confirm button's text changes and the id field stops taking focus, so
        // the bound number can no longer be edited.
        idleUntil(() -> text(a, R.id.tv_confirm).equals("绑定成功!"), 5000);
        assertEquals("绑定成功!", text(a, R.id.tv_confirm));
        assertFalse(a.findViewById(R.id.et_id_card).isFocusable());
    }

    @Test
    public void devicesLoggedInFromAreListedAndOneIsDeleted() throws Exception {
        newUser("13900000406");
        login("13900000406", "secret1", "测试机 B");
        DeviceManagementActivity a = start(DeviceManagementActivity.class);
        // Registering from device A and then logging in from device B leaves two device rows.
        idleUntil(() -> rows(a) == 2, 5000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only once it is laid out, so it is measured and laid
        // out at 1000 by 1000 before rows are read by position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("测试机 A", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("测试机 B", text(list.getChildAt(1), R.id.tv_name));

        ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        confirmDialog("您确定删除该条设备记录吗？");
        idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);
        // Laying the list out again rebinds its children, so the remaining row is at position 0.
        list.layout(0, 0, 1000, 1000);
        assertEquals("测试机 B", text(list.getChildAt(0), R.id.tv_name));
        // A fresh screen loads the list from the server again, which shows that the deletion
        // reached the server and not only the adapter.
        DeviceManagementActivity again = start(DeviceManagementActivity.class);
        idleUntil(() -> rows(again) > 0, 5000);
        assertEquals(1, rows(again));
    }

    @Test
    public void feedbackWithStarsAndText() throws Exception {
        newUser("13900000407");
        FeedbackActivity a = start(FeedbackActivity.class);
        assertEquals("请输入反馈内容", submit(a, R.id.tv_confirm));

        View stars = a.findViewById(R.id.simpRatingBar);
        // The touch lands at x = 2.5 times the bar's height, and the check below expects this to
        // give three stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                stars.getHeight() * 2.5f, stars.getHeight() / 2f, 0));
        // The store is searched for the text without its surrounding spaces, so the feedback is
        // expected to be saved trimmed.
        type(a, R.id.et_content, "  找号很方便  ");
        assertEquals("感谢您的反馈", submit(a, R.id.tv_confirm));
        assertTrue(a.isFinishing());
        String feedback = findInStore("feedbacks", "message", "找号很方便");
        assertTrue(feedback, feedback.contains("\"starNum\":3"));
    }

    @Test
    public void faqAndViolationRecordsShowWhatTheServerHolds() throws Exception {
        newUser("13900000408");
        CommonProblemActivity faq = start(CommonProblemActivity.class);
        idleUntil(() -> rows(faq) > 0, 5000);
        assertEquals(3, rows(faq));
        RecyclerView faqList = faq.findViewById(R.id.recyclerView);
        assertEquals("如何租号？", text(faqList.getChildAt(0), R.id.tv_title));

        // The violation is stored under the current user's id, with criminalTime in seconds, so
        // this user's records screen lists it; severity 2 appears as the level text asserted
        // below.
        addToStore("violations", "{\"userId\":" + SharedConstant.getUserID() + ",\"criminalTime\":1700000000,"
                + "\"criminalInfo\":\"恶意修改账号密码\",\"severity\":2,\"state\":0}");
        ViolationRecordActivity records = start(ViolationRecordActivity.class);
        idleUntil(() -> rows(records) > 0, 5000);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, rows(records));
        assertEquals("恶意修改账号密码", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("违规等级：2级", text(list.getChildAt(0), R.id.tv_lv));
    }

    @Test
    public void logOffThenTheServerRefusesLogin() throws Exception {
        newUser("13900000409");
        SettingsActivity settings = start(SettingsActivity.class);
        // Log-off first shows a warning dialog, and confirming it opens the log-off screen.
        settings.findViewById(R.id.sv_log_off_user).performClick();
        confirmDialog("您的租号侠账号信息将会被清除且无法找回，您是否继续进行账号注销操作？");
        UserLogOffActivity a = startNext(settings, UserLogOffActivity.class);
        View confirm = a.findViewById(R.id.tv_confirm);
        // The confirm button starts out unclickable and becomes clickable on its own later; the
        // wait allows up to 15 seconds for this.
        assertFalse(confirm.isClickable());
        idleUntil(confirm::isClickable, 15000);
        confirm.performClick();
        confirmDialog("确认注销账号吗，此操作将不可撤销！");
        idleUntil(a::isFinishing, 5000);
        assertEquals("", SharedConstant.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Logging in again with the same credentials gets result 0 and the closed-account message
        // as info.
        UserInfoBean refused = login("13900000409", "secret1", "测试机 A");
        assertEquals(0, refused.getResult());
        assertEquals("该账号已注销", refused.getInfo());
    }

    /** The colour at the middle of the image view's bitmap, rounded to pure red when close (JPEG). */
    private static int centre(ImageView view) {
        // Returns 0 while the view holds no bitmap, for example before the downloaded image is
        // decoded, so the caller's wait keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // JPEG shifts pure red slightly, so a pixel such as (250, 10, 5) counts as Color.RED; any
        // other pixel is returned unchanged.
        return Color.red(c) > 230 && Color.green(c) < 25 && Color.blue(c) < 25 ? Color.RED : c;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headImageIsPickedCroppedUploadedAndShown() throws Exception {
        newUser("13900000410");
        PersonalDataActivity a = start(PersonalDataActivity.class);
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 solid red PNG stands in for the picked photo, so its centre is still
            // red after cropping.
            Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        a.findViewById(R.id.rl_head_portrait).performClick();
        // The click starts a picker for a result; feeding back the file's Uri makes the screen
        // start the crop screen next.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop screen is built with the intent the personal data screen sent, and confirming
        // it finishes with the cropped file's path in the result.
        TailoringPictureActivity tailoring = Robolectric.buildActivity(TailoringPictureActivity.class, crop).setup().get();
        tailoring.findViewById(R.id.tv_confirm).performClick();
        assertTrue(tailoring.isFinishing());
        Intent result = shadowOf(tailoring).getResultIntent();
        File cropped = new File(result.getStringExtra(PersonalDataActivity.CALLBACK_HEAD_IMAGE));

        // Passing the crop intent back as the request delivers the crop result to the personal
        // data screen, which then uploads the file.
        shadowOf(a).receiveResult(crop, shadowOf(tailoring).getResultCode(), result);
        // The stored head stops naming default.png once the upload is saved; the regex then takes
        // the head URL out of the user's JSON.
        idleUntil(() -> !findInStore("users", "phone", "13900000410").contains("default.png"), 5000);
        String head = findInStore("users", "phone", "13900000410").replaceAll(".*\"head\":\"([^\"]*)\".*", "$1");
        // The image served at that URL must match the cropped file byte for byte.
        try (InputStream in = new URL(head).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(cropped.toPath()), in.readAllBytes()));
        }
        ImageView shown = a.findViewById(R.id.iv_head_portrait);
        // centre is polled until the loaded image shows red in the head view.
        idleUntil(() -> centre(shown) == Color.RED, 5000);
        assertEquals(Color.RED, centre(shown));
    }
}
