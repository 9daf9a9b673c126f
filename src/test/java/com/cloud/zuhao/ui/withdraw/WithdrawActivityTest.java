/*
 * Drives the withdraw screen for a user whose balance is 50. The account fields are filled once,
 * and then three amounts go through confirm, which sets the amount, resets toasts, clicks and
 * waits for the reply toast. After the successful withdrawal the balance is read again and the
 * record screen is opened to find the entry.
 */
package com.cloud.zuhao.ui.withdraw;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user with 50 yuan withdraws: too much is refused by the server, 30 leaves 20 and shows in the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm(Activity a, String amount) throws InterruptedException {
        ((EditText) a.findViewById(R.id.et_withdrawal_money)).setText(amount);
        // Resetting first keeps the previous attempt's toast from ending the wait.
        ShadowToast.reset();
        a.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
    }

    @Test
    public void withdrawWithinTheBalance() throws InterruptedException {
        StandIn.loginNewUser("13900000704", 50);
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The balance arrives from the server and is shown with two decimals.
        idleUntil(() -> text(a, R.id.tv_balance).equals("50.00"), 5000);
        assertEquals("50.00", text(a, R.id.tv_balance));
        ((EditText) a.findViewById(R.id.et_zfb_username)).setText("13900000704");
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret1");

        // An empty amount is refused before any withdrawal.
        confirm(a, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        confirm(a, "80");
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        // 30 of the 50 is accepted, and the balance shown drops to 20.00.
        confirm(a, "30");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> text(a, R.id.tv_balance).equals("20.00"), 5000);
        assertEquals("20.00", text(a, R.id.tv_balance));

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // the status layout stands in for the list while loading
        idleUntil(() -> records.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) records.findViewById(R.id.recyclerView)).getChildCount() > 0, 5000);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The new user has made only this one withdrawal, so exactly one row is expected.
        assertEquals(1, list.getChildCount());
        assertEquals("￥30.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("提现中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }
}
