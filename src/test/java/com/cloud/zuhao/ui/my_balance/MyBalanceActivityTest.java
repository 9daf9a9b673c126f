/*
 * Logs in a new user with balance 88.8 and adds one frozen-funds row of 12.5, then opens
 * MyBalanceActivity. It checks the balance, the frozen-funds line and the count of withdrawals
 * left once the balance has loaded.
 */
package com.cloud.zuhao.ui.my_balance;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My balance shows the logged-in user's balance, frozen funds and the withdrawals left this month. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceAndFrozenFundsOfTheUser() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000701", 88.8);
        StandIn.add("frozenFunds", "{\"userId\":" + me + ",\"addTime\":" + System.currentTimeMillis() / 1000
                + ",\"desc\":\"租号订单押金\",\"amount\":12.5}");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The balance arrives after setup, formatted to two decimals, so 88.8 shows as 88.80.
        idleUntil(() -> text(a, R.id.iv_balance).equals("88.80"), 5000);
        assertEquals("88.80", text(a, R.id.iv_balance));
        assertEquals("含冻结资金:  ￥12.50(详情)", text(a, R.id.tv_freezing_of_funds));
        // A new user with no withdrawals sees 4.
        assertEquals("4", text(a, R.id.tv_withdrawal_count));
    }
}
