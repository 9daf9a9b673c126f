/*
 * Checks the recharge screen's validation and that payments the payment library answers as unpaid
 * leave the balance unchanged but still appear as records. recharge() clears the toasts, taps
 * recharge and compares the toast it waits for. list() waits until the records RecyclerView has
 * exactly the expected number of children. The balance and records screens are built after the
 * recharge attempts, so they load what those attempts left behind.
 */
package com.cloud.zuhao.ui.recharge;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.my_balance.MyBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharging makes orders the payment stand-in leaves unpaid; the records list them. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private static void recharge(RechargeActivity a, String expectedToast) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(R.id.tv_recharge).performClick();
        // Waits for any toast after the reset, so the comparison below sees the toast this tap
        // produced.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(View root, int rows) throws InterruptedException {
        // Waits for an exact child count, not just some rows, so a partly loaded list is not
        // accepted.
        idleUntil(() -> root.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) root.findViewById(R.id.recyclerView)).getChildCount() == rows, 5000);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void presetAndTypedAmountsAreLeftUnpaid() throws InterruptedException {
        StandIn.loginNewUser("13900000702", 20);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText money = a.findViewById(R.id.et_money);
        // An empty amount and one below 5 are refused with a toast before any order is made.
        recharge(a, "请输入充值金额");
        money.setText("4.99");
        recharge(a, "充值最低金额为5元");

        RecyclerView presets = a.findViewById(R.id.recyclerView_money);
        // Tapping the second preset copies its amount into the input field.
        presets.getChildAt(1).performClick();
        assertEquals("10", money.getText().toString());
        recharge(a, "支付失败");
        money.setText("12.5");
        // A typed amount with decimals goes through the same unpaid path as a preset.
        recharge(a, "支付失败");

        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Neither unpaid payment changed the starting balance of 20.
        idleUntil(() -> ((TextView) balance.findViewById(R.id.iv_balance)).getText().toString().equals("20.00"), 5000);
        assertEquals("20.00", ((TextView) balance.findViewById(R.id.iv_balance)).getText().toString());
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // Only the two attempts that passed validation left a record.
        list(records.getWindow().getDecorView(), 2);
    }

    @Test
    public void weChatOrderIsLeftUnpaidAndTheRecordsListItWithTheScanCodeOrder() throws InterruptedException {
        StandIn.loginNewUser("13900000703", 5);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText money = a.findViewById(R.id.et_money);
        a.findViewById(R.id.rl_pay_wx).performClick();
        money.setText("20");
        recharge(a, "支付失败"); // handed to the payment library as WeChat pay, which answers unpaid here
        // After the unpaid WeChat payment, no dialog is still showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.rl_pay_scan_code).performClick();
        money.setText("30");
        // The scan-code payment opens its guide screen instead of showing a toast, so the test
        // waits for a started activity.
        a.findViewById(R.id.tv_recharge).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanCodeGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide screen receives the recharge order number, which starts with "CZ".
        assertTrue(guide.getStringExtra(ScanCodeGuideActivity.KEY_PAY_CODE).startsWith("CZ"));

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = list(records.getWindow().getDecorView(), 2);
        // Records are listed newest first: the later scan-code payment of 30 comes before the
        // WeChat payment of 20.
        assertEquals("微信扫码支付", text(list.getChildAt(0), R.id.tv_source));
        assertEquals("￥30.00", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("微信支付", text(list.getChildAt(1), R.id.tv_source));
        assertEquals("￥20.00", text(list.getChildAt(1), R.id.tv_money));
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Neither order was paid, so the starting balance of 5 stays.
        idleUntil(() -> ((TextView) balance.findViewById(R.id.iv_balance)).getText().toString().equals("5.00"), 5000);
        assertEquals("5.00", ((TextView) balance.findViewById(R.id.iv_balance)).getText().toString());
    }
}
