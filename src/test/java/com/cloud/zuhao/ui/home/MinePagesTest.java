/*
 * Seeds a new user with a balance, one collected account, a coupon and orders where the user is
 * renter or owner. It then opens the mine tab of a new HomeActivity. The tab's child pager holds
 * the renter page at position 0 and the owner page at position 1. The outer my page holds the
 * button that switches between them. Counts are read from text fields and from the red dots next
 * to rows. Hiding the balance must mask it on both pages and still be hidden in a newly built
 * HomeActivity.
 */
package com.cloud.zuhao.ui.home;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.goods.GoodsActivityTest;
import com.ycbjie.ycreddotviewlib.YCRedDotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "mine" tab of a new user: the renter's and the owner's pages. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /**
     * Returns null while that pager page has not been created.
     */
    private static View page(FragmentManager fm, int id, int i) {
        Fragment f = fm.findFragmentByTag("android:switcher:" + id + ":" + i);
        return f == null ? null : f.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The red dot's count on the row (0 when it has none or it is hidden). */
    private static int dot(View root, int id) {
        // The dot sits beside the row in the same parent, so the search runs over the parent's
        // children.
        ViewGroup frame = (ViewGroup) root.findViewById(id).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Only a visible dot counts, so a dot that exists but is hidden reads as 0.
            if (frame.getChildAt(i) instanceof YCRedDotView && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((YCRedDotView) frame.getChildAt(i)).getBadgeCount();
            }
        }
        return 0;
    }

    private static void order(int renter, int owner, int state, double income) {
        // Seconds, the unit of every timestamp in the seeded row.
        long now = System.currentTimeMillis() / 1000;
        // The orderId joins the time, renter and state so the orders seeded within one second
        // differ. endTime is 7200 seconds after startTime, matching hours 2.
        StandIn.add("orders", "{\"orderId\":\"ZH" + now + renter + state + "\",\"accountId\":21,\"accountUserId\":" + owner + ",\"userId\":"
                + renter + ",\"gameId\":1,\"gameName\":\"王者荣耀\",\"accountTitle\":\"号\",\"amount\":" + income + ",\"deposit\":0,"
                + "\"income\":" + income + ",\"hours\":2,\"startTime\":" + now + ",\"endTime\":" + (now + 7200) + ",\"createTime\":" + now
                + ",\"orderState\":" + state + ",\"type\":0}");
    }

    private static View[] mine() throws InterruptedException {
        // A new activity on every call, so mine() rereads what is stored.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_my).performClick();
        View my = page(home.getSupportFragmentManager(), R.id.viewPager, 4);
        // The my fragment's child manager holds the renter and owner pages, which use the same
        // viewPager id inside it.
        FragmentManager fm = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":4").getChildFragmentManager();
        // Returned in the order renter page, owner page, then the outer my page.
        return new View[]{page(fm, R.id.viewPager, 0), page(fm, R.id.viewPager, 1), my};
    }

    @Test
    public void balanceCollectionsDotsIncomeAndTheHiddenBalance() throws Exception {
        // Starts with a balance of 30, which the renter page shows as 30.00.
        int me = StandIn.loginNewUser("13900010701", 30);
        // Collects one account through the goods screen, so the collection count becomes 1.
        GoodsActivityTest.collect(GoodsActivityTest.open(GoodsActivityTest.account("收藏了的号", 0)));
        StandIn.add("coupons", "{\"userId\":" + me + ",\"couponName\":\"券\",\"fullAmount\":0,\"deductAmount\":1,\"overdueTime\":"
                + (System.currentTimeMillis() / 1000 + 86400) + ",\"state\":0}");
        int other = StandIn.add("users", "{\"nickname\":\"号主和租客\",\"phone\":\"13900010799\",\"money\":0}");
        order(me, other, 0, 3);
        order(me, other, 2, 3);
        order(other, me, 0, 8.5);
        order(other, me, 1, 4);
        order(other, me, 3, 5);   // refunded: earns nothing

        View[] pages = mine();
        View tenant = pages[0];
        View master = pages[1];
        // Waits for the values that load last: the collection count and two of the dots.
        idleUntil(() -> text(tenant, R.id.tv_collection).equals("1") && dot(tenant, R.id.ll_coupon) == 1
                && dot(tenant, R.id.ll_rental_number) == 1, 5000);
        assertEquals("30.00", text(tenant, R.id.tv_balance));
        assertEquals("1", text(tenant, R.id.tv_collection));
        assertEquals(1, dot(tenant, R.id.ll_rental_number));
        // None of the user's renter orders falls under this row, so its dot is absent or hidden
        // and reads 0.
        assertEquals(0, dot(tenant, R.id.ll_rental_number_ok));
        assertEquals(1, dot(tenant, R.id.ll_tenant_refund));
        assertEquals(1, dot(tenant, R.id.ll_coupon));

        // The switch button lives on the outer my page, pages[2], not on the renter page.
        pages[2].findViewById(R.id.ll_bar_button2).performClick();   // 切换号主
        idleUntil(() -> text(master, R.id.tv_income_order).equals("2") && dot(master, R.id.ll_in_lease) == 1, 5000);
        // Income from the two orders this user owns in states 0 and 1 is 8.5 + 4 = 12.50. The
        // state-3 order of 5 is counted neither in the money nor in the order count.
        assertEquals("￥12.50", text(master, R.id.tv_income_money));
        assertEquals("2", text(master, R.id.tv_income_order));
        assertEquals(1, dot(master, R.id.ll_in_lease));

        // Hiding on the renter page masks the owner page too. A newly built HomeActivity still
        // shows *** below, so the choice persists until clicked again.
        tenant.findViewById(R.id.ll_hide_balance).performClick();
        assertEquals("***", text(tenant, R.id.tv_balance));
        assertEquals("***", text(master, R.id.tv_balance));
        View again = mine()[0];
        assertEquals("***", text(again, R.id.tv_balance));
        again.findViewById(R.id.ll_hide_balance).performClick();
        assertEquals("30.00", text(again, R.id.tv_balance));
    }
}
