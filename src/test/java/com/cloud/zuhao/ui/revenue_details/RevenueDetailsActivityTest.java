/*
 * Checks the revenue screen's per-tab income sums for one owner account with orders seeded at
 * chosen times. order() stores minimal order rows whose income and createTime drive the sums.
 * amounts() selects a tab, finds its fragment by the pager's tag, waits for the account's single
 * row and joins its three header amounts with spaces. The test compares those strings per tab.
 */
package com.cloud.zuhao.ui.revenue_details;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An owner's account earned 10 today, 4 a week ago, 6 two months ago (and a refunded 50): each tab sums its periods. */
@RunWith(RobolectricTestRunner.class)
public class RevenueDetailsActivityTest {

    /** An order of the owner's account (rented by the owner, as the other lists only need some renter). */
    private static void order(int owner, int account, double income, long createTime, int orderState) {
        // Only the fields the revenue sums read are seeded; income and amount take the same value.
        StandIn.add("orders", "{\"accountId\":" + account + ",\"accountUserId\":" + owner + ",\"userId\":" + owner
                + ",\"amount\":" + income + ",\"income\":" + income + ",\"createTime\":" + createTime + ",\"orderState\":" + orderState + "}");
    }

    /** The three amounts of the tab's only row, once it is listed. */
    private static String amounts(RevenueDetailsActivity a, int tab) throws InterruptedException {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Selecting the tab creates its fragment under FragmentPagerAdapter's
        // "android:switcher:<pager id>:<position>" tag.
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
        idleUntil(() -> page.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildCount() > 0, 5000);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Exactly one row, the seeded account's, is expected on each tab.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("陪玩号", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        StringBuilder amounts = new StringBuilder();
        for (int id : new int[]{R.id.tv_head_name1, R.id.tv_head_name2, R.id.tv_head_name3}) {
            amounts.append(' ').append(((TextView) row.findViewById(id)).getText());
        }
        // The three amounts as one string, for example "0.0 10.0 10.0".
        return amounts.toString().trim();
    }

    @Test
    public void incomeByDayWeekAndMonth() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000707", 0);
        int account = StandIn.add("accounts", "{\"userId\":" + me + ",\"gameId\":1,\"gameName\":\"王者荣耀\",\"system\":1,\"title\":\"陪玩号\",\"state\":1}");
        long now = System.currentTimeMillis() / 1000;
        order(me, account, 10, now, 1);
        // State 3 marks the refunded order; its 50 appears in none of the sums asserted below.
        order(me, account, 50, now, 3);
        // Exactly seven days earlier, so it falls in a different week from today's order.
        order(me, account, 4, now - 7 * 86400, 1);
        // Noon two months before today's date in the system zone, so the order's month does not
        // depend on the time of day.
        order(me, account, 6, LocalDate.now().minusMonths(2).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond(), 1);

        RevenueDetailsActivity a = Robolectric.buildActivity(RevenueDetailsActivity.class).setup().get();
        assertEquals("0.0 10.0 10.0", amounts(a, 0));
        // On the second tab, today's 10 and the week-old 4 are reported separately.
        assertEquals("10.0 4.0 0.0", amounts(a, 1));
        // Only the third amount is fixed on the month tab; the today and week-old orders may fall
        // in the same month or different months depending on the run date.
        assertEquals("6.0", amounts(a, 2).split(" ")[2]);
    }
}
