/*
 * Checks that the frozen-funds and fund-flow lists first show every record and then only those in
 * the period picked in TimePickerFragment. Each test seeds one record dated now and one dated 40
 * days back, so picking today as both start and end keeps only the recent ones. rows returns -1
 * while the list is missing, so the waits keep polling during loading. The fund-flow test also
 * places a rent through RentTest, so that payment appears among the records.
 */
package com.cloud.zuhao.ui.fund_manager;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.confirm_order.ConfirmOrderActivity;
import com.cloud.zuhao.ui.confirm_order.RentTest;
import com.cloud.zuhao.ui.freezing_of_funds.FreezingOfFundsActivity;
import com.cloud.zuhao.ui.goods.GoodsActivityTest;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Frozen funds and the fund flow list first every record, then those of the period picked in TimePickerFragment. */
@RunWith(RobolectricTestRunner.class)
public class FundsPeriodTest {

    /**
     * Seconds since the epoch, the unit the seeded time fields use.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    /**
     * Forty days back, which is outside a period of today only.
     */
    private static final long LONG_AGO = NOW - 40 * 86400;

    /** The rows the list under root shows, -1 while a status layout stands in its place. */
    private static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // -1 never equals a wanted count, so waits on rows keep going while the list loads.
        return list == null ? -1 : list.getChildCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks today as start and end day in the TimePickerFragment that tv_select_time opens. */
    private static void pickToday(FragmentActivity a) {
        a.findViewById(R.id.tv_select_time).performClick();
        // Idling the main looper lets the picker fragment be added before it is looked up by its
        // tag "show".
        shadowOf(a.getMainLooper()).idle();
        View picker = a.getSupportFragmentManager().findFragmentByTag("show").getView();
        Calendar today = Calendar.getInstance();
        // Both pickers get today's date, so the period is a single day.
        for (int id : new int[]{R.id.dp_start, R.id.dp_end}) {
            ((DatePicker) picker.findViewById(id)).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        // Confirming applies the period, and the callers then wait for the shorter list.
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void frozenFundsOfThePickedPeriod() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000705", 0);
        // The records hold 10 now and 5 long ago, and 10 + 5 = 15 is the frozen capital passed in
        // the intent.
        StandIn.add("frozenFunds", "{\"userId\":" + me + ",\"addTime\":" + NOW + ",\"desc\":\"租号订单押金\",\"amount\":10}");
        StandIn.add("frozenFunds", "{\"userId\":" + me + ",\"addTime\":" + LONG_AGO + ",\"desc\":\"旧订单押金\",\"amount\":5}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreezingOfFundsActivity.class)
                .putExtra(FreezingOfFundsActivity.KEY_FROZEN_CAPITAL, "15.00");
        FreezingOfFundsActivity a = Robolectric.buildActivity(FreezingOfFundsActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        idleUntil(() -> rows(root) == 2, 5000);
        assertEquals(2, rows(root));
        // The total shown is the KEY_FROZEN_CAPITAL extra with a ￥ sign.
        assertEquals("￥15.00", text(root, R.id.tv_money));

        pickToday(a);
        idleUntil(() -> rows(root) == 1, 5000);
        assertEquals(1, rows(root));
        // Only today's record is left, shown with its reason.
        assertEquals("冻结原因：租号订单押金", text(root, R.id.tv_content));
    }

    @Test
    public void fundFlowOfThePickedPeriodWithARent() throws Exception {
        // A starting balance of 20 covers the 18.00 rent.
        int me = StandIn.loginNewUser("13900000706", 20);
        // Fund records use the lower-case keys userid and addtime, unlike the frozen funds.
        StandIn.add("fundRecords", "{\"userid\":" + me + ",\"changeSize\":8,\"title\":\"余额充值\",\"addtime\":" + NOW + "}");
        StandIn.add("fundRecords", "{\"userid\":" + me + ",\"changeSize\":-3,\"title\":\"余额提现\",\"addtime\":" + LONG_AGO + "}");
        ConfirmOrderActivity rent = RentTest.rent(GoodsActivityTest.account("资金流水里的号", 1), 0);   // 2 hours and the deposit: 18.00
        rent.findViewById(R.id.tv_confirm_rent).performClick();
        // The two dialogs of the order step are confirmed in turn.
        RentTest.confirmDialog();
        RentTest.confirmDialog();
        // Waits for the order details to start, by which time the rent has been paid.
        idleUntil(() -> shadowOf(rent).peekNextStartedActivity() != null, 5000);
        FundManagerActivity a = Robolectric.buildActivity(FundManagerActivity.class).setup().get();
        // Page 0 of the fund manager's pager is the list of all records.
        View all = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        idleUntil(() -> rows(all) == 3, 5000);
        assertEquals(3, rows(all));
        // The three records give 8 - 3 - 18 = -13.00.
        assertEquals("-13.00", text(all, R.id.tv_total_money));
        // The first row is the rent, showing the account title and -18.00.
        assertEquals("租用账号【资金流水里的号】 -18.00", text(all, R.id.tv_title) + " " + text(all, R.id.tv_money));

        pickToday(a);
        idleUntil(() -> rows(all) == 2, 5000);
        assertEquals(2, rows(all));
        // Without the -3 from 40 days ago, 8 - 18 = -10.00.
        assertEquals("-10.00", text(all, R.id.tv_total_money));
    }
}
