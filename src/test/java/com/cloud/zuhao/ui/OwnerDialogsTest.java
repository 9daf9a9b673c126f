/*
 * Drives three owner-side popups inside a Robolectric activity by typing into their fields and
 * clicking their buttons, then checks what each one hands to its listener through the shared got
 * array. The price dialog must refuse a non-numeric five-hour price and then derive the longer
 * prices from the hourly one. The password dialog must generate a password, refuse mismatched
 * entries and copy to the clipboard. The condition popup must pass on the typed range and the
 * clicked buttons.
 */
package com.cloud.zuhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenConditionPopup;
import com.cloud.zuhao.ui.order_manager.dialog.PriceChangeDialog;
import com.cloud.zuhao.ui.order_manager.dialog.UpdatePasswordDialog;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The owner's price and password dialogs and the game list's condition filter, through their own listeners. */
@RunWith(RobolectricTestRunner.class)
public class OwnerDialogsTest {

    /**
     * Last values any listener received. Every listener overwrites it, so each assertion sees only
     * the latest call, and null means no listener has fired yet.
     */
    private Object[] got;

    @Test
    public void dialogsCheckWhatIsTypedAndPopupHandsOnTheConditions() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        PriceChangeDialog price = new PriceChangeDialog(a, R.style.dialog_style);
        price.show();
        price.setOnPriceChangeListener((m, m5, m10, m24, m168, up) -> got = new Object[]{m, m5, m10, m24, m168, up});
        ((EditText) price.findViewById(R.id.et_money)).setText("12.5");
        ((EditText) price.findViewById(R.id.et_money_5)).setText("六十");
        // The five-hour field holds non-digits, so confirm only toasts the five-hour price error
        // and never reaches the listener; assertNull on got proves this.
        price.findViewById(R.id.tv_put_on_the_shelves).performClick();
        assertEquals("请输入正确五小时价格", ShadowToast.getTextOfLatestToast());
        assertNull(got);
        ((EditText) price.findViewById(R.id.et_money_5)).setText("60");
        price.findViewById(R.id.tv_put_on_the_shelves).performClick();
        // The one-hour price 12.5 and the five-hour price 60 come back as typed. The others are
        // 12.5 times 10, 24 and 168 (125, 300, 2100) in two decimals, and the last value is true.
        assertEquals(Arrays.asList("12.5", "60", "125.00", "300.00", "2100.00", true), Arrays.asList(got));

        UpdatePasswordDialog password = new UpdatePasswordDialog(a, R.style.dialog_style);
        password.show();
        password.setOnUpdateListener((p, up) -> got = new Object[]{p, up});
        password.setInfo("qq100001");
        String made = ((TextView) password.findViewById(R.id.tv_password)).getText().toString();
        // setInfo fills tv_password with a generated password of three letters followed by five
        // letters or digits.
        assertTrue(made.matches("[a-zA-Z]{3}[a-zA-Z0-9]{5}"));
        ((EditText) password.findViewById(R.id.et_new_password)).setText("abc12345");
        ((EditText) password.findViewById(R.id.et_repeat_password)).setText("abc12346");
        // The new and repeat entries differ in their last digit, so confirm only toasts the
        // mismatch.
        password.findViewById(R.id.tv_confirm).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        password.findViewById(R.id.tv_password_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the generated password on the system clipboard.
        assertEquals(made, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        password.findViewById(R.id.tv_confirm).performClick();
        // After the copy, confirm hands the listener the generated password together with false.
        assertEquals(Arrays.asList(made, false), Arrays.asList(got));

        ScreenConditionPopup popup = new ScreenConditionPopup(a, 1);
        popup.setOnCallBackListener((min, max, ban, msg, ranking, money, system) ->
                got = new Object[]{min, max, ban, msg, ranking, money, system});
        // XPopup shows the custom popup anchored at the activity's content view; the popup's views
        // are looked up only after this.
        new XPopup.Builder(a).atView(a.findViewById(android.R.id.content)).asCustom(popup).show();
        ((EditText) popup.findViewById(R.id.et_money_min)).setText("5");
        ((EditText) popup.findViewById(R.id.et_money_max)).setText("20");
        for (int id : new int[]{R.id.rb_money_1, R.id.rb_money_3, R.id.rb_ban_1, R.id.rb_ranking_0, R.id.rb_system_ios}) {
            popup.findViewById(id).performClick();
        }
        popup.findViewById(R.id.tv_confirm).performClick();
        // The typed min and max come back as strings. Money is "3" from rb_money_3, the later of
        // the two money clicks, and the system comes back as the int 2 after rb_system_ios.
        assertEquals(Arrays.asList("5", "20", "1", "0", "1", "3", 2), Arrays.asList(got));
    }
}
