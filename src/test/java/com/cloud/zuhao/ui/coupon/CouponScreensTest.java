/*
 * Checks the coupon screens against coupons and exchange records seeded in StandIn. It covers the
 * current list, the history of used and expired coupons, the exchange records, and the selector
 * started with an order amount. rows and text are public helpers that other tests import. rows
 * polls until the list has exactly n children. The selector test reads the chosen coupon's id and
 * money from the result intent.
 */
package com.cloud.zuhao.ui.coupon;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons, their history, the exchange records, and choosing a coupon for an order amount. */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    /**
     * Waits up to 5 seconds for exactly n child rows and then asserts, so a wrong count fails
     * showing the number found.
     */
    public static RecyclerView rows(Activity a, int n) throws InterruptedException {
        // the status layout stands in for the list while loading
        idleUntil(() -> a.findViewById(R.id.recyclerView) != null && ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == n, 5000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(n, list.getChildCount());
        return list;
    }

    /**
     * Expects id to be a TextView inside row, and a missing view throws.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the id StandIn gives the new coupon. The other fields go into its JSON as given.
     */
    private static int coupon(int user, String name, int full, int deduct, int state, long overdue) {
        return StandIn.add("coupons", "{\"userId\":" + user + ",\"couponName\":\"" + name + "\",\"fullAmount\":" + full
                + ",\"deductAmount\":" + deduct + ",\"overdueTime\":" + overdue + ",\"state\":" + state + "}");
    }

    @Test
    public void myCouponsHistoryAndExchangeRecords() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000801", 0);
        long now = System.currentTimeMillis() / 1000;
        // Only this coupon is current. The next has state 1 and the one after expired a minute
        // ago, so both of those belong in the history.
        coupon(me, "满减券", 10, 2, 0, now + 86400);
        coupon(me, "已用券", 10, 3, 1, now + 86400);
        coupon(me, "过期券", 10, 4, 0, now - 60);
        StandIn.add("exchangeRecords", "{\"userId\":" + me + ",\"prizeId\":1,\"prizeAmount\":1,\"coinsNumber\":1,\"cerateTime\":"
                + now + ",\"prizeUrl\":\"\",\"nameNick\":\"用户\",\"prizeName\":\"1元优惠券\"}");

        MyCouponActivity my = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // my lists only the one current coupon.
        assertEquals("满减券", text(rows(my, 1).getChildAt(0), R.id.tv_name));
        my.findViewById(R.id.tv_history_coupon).performClick();
        // The history screen is built from the intent that my started.
        HistoryCouponActivity history = Robolectric.buildActivity(HistoryCouponActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        RecyclerView list = rows(history, 2);
        // The expired coupon is listed before the used one.
        assertEquals("过期券", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("已用券", text(list.getChildAt(1), R.id.tv_name));

        CouponExchangeRecordActivity records = Robolectric.buildActivity(CouponExchangeRecordActivity.class).setup().get();
        assertEquals("1元优惠券", text(rows(records, 1).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void selectingMarksTheUnusableAndHandsTheChosenBack() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000802", 0);
        // Both coupons expire a day from now, so only fullAmount decides whether each is usable.
        long later = System.currentTimeMillis() / 1000 + 86400;
        int small = coupon(me, "小额券", 10, 2, 0, later);
        coupon(me, "大额券", 30, 5, 0, later);
        // The order amount of 20 meets the threshold of 10 on the small coupon but not the
        // threshold of 30 on the large one.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class)
                .putExtra(SelectCouponActivity.KEY_AMOUNT, "20");
        SelectCouponActivity a = Robolectric.buildActivity(SelectCouponActivity.class, open).setup().get();
        RecyclerView list = rows(a, 2);
        // The usable coupon is listed first and the unusable one second.
        View usable = list.getChildAt(0);
        View unusable = list.getChildAt(1);
        assertEquals("大额券", text(unusable, R.id.tv_name));
        assertEquals(R.mipmap.icon_not_available_coupon,
                shadowOf(((ImageView) unusable.findViewById(R.id.iv_coupon)).getDrawable()).getCreatedFromResId());

        // The sum is read from the bar that holds tv_confirm, since each row has its own tv_money.
        TextView money = ((View) a.findViewById(R.id.tv_confirm).getParent()).findViewById(R.id.tv_money); // not the rows' own
        unusable.performClick();
        // Tapping the unusable coupon chooses nothing, so the sum stays 0.0.
        assertEquals("0.0", money.getText().toString());
        usable.performClick();
        // The usable coupon sets the sum to its deduction of 2.
        assertEquals("2.0", money.getText().toString());
        a.findViewById(R.id.tv_confirm).performClick();
        // Confirming finishes with RESULT_OK and puts the choice in the extras.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent chosen = shadowOf(a).getResultIntent();
        // The id comes back as a string, so the int returned by coupon is converted before
        // comparing.
        assertEquals(String.valueOf(small), chosen.getStringExtra("coupon_id"));
        assertEquals(2.0, chosen.getDoubleExtra("coupon_money", 0), 0);
    }
}
