/*
 * Drives the rent flow from a goods page through the order confirmation screen under Robolectric,
 * as a freshly logged-in renter, against data seeded through StandIn. Each test builds its screens
 * in turn: the static rent helper opens goods, picks a price tier and lands on
 * ConfirmOrderActivity, and next pops the next activity start and builds the target screen from
 * its intent. Waits go through idleUntil with a 5000 limit, because the screens fill themselves in
 * later. The tests assert on the shown text: prices, coupon deduction, the order details and list,
 * the recharge amount when the balance is short, and the pay way the recharge dialog reports.
 */
package com.cloud.zuhao.ui.confirm_order;

import static com.cloud.zuhao.StandIn.found;
import static com.cloud.zuhao.StandIn.idleUntil;
import static com.cloud.zuhao.StandIn.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.confirm_order.dialog.BalanceInsufficientDialog;
import com.cloud.zuhao.ui.coupon.SelectCouponActivity;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.goods.GoodsActivityTest;
import com.cloud.zuhao.ui.order_details.OrderDetailsActivity;
import com.cloud.zuhao.ui.order_manager.TenantOrderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new renter rents from the goods details: the order, its details and list, a coupon, too little balance. */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

    /**
     * Pops the next start the from-activity queued, checks it targets the expected class, and
     * builds that class from the same intent through create, start and resume. A missing start
     * makes intent null and the test fails there.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Yields "" when the root or the view is absent, so a wait can compare text while the screen
     * is still loading without a null check.
     */
    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Returns null while the adapter holds no more than i rows, so it doubles as a wait condition.
     * The id picks which list under root to read.
     */
    private static View row(View root, int id, int i) {
        RecyclerView list = root == null ? null : root.findViewById(id);
        if (list == null || list.getAdapter().getItemCount() <= i) {
            return null;
        }
        // A RecyclerView attaches no row views until it is measured and laid out. The fixed 1000
        // by 3000 box gives room for the first rows, so getChildAt(i) can find row i.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    /**
     * Presses confirm on whichever dialog is newest, so each call must follow the action that
     * shows that dialog.
     */
    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** Opens the goods details, picks the price tier (none when -1) and goes to rent (till the real-name answer is in, the page asks for it). */
    public static ConfirmOrderActivity rent(int account, int tier) throws InterruptedException {
        GoodsActivity goods = GoodsActivityTest.open(account);
        if (tier >= 0) {
            row(goods.getWindow().getDecorView(), R.id.recyclerView_money, tier).performClick();
        }
        // Pressing rent may first show a dialog instead of starting the order screen. The loop
        // dismisses any open dialog and presses again until an activity start is queued.
        idleUntil(() -> {
            goods.findViewById(R.id.tv_go_rent).performClick();
            Dialog asked = ShadowDialog.getLatestDialog();
            if (asked != null && asked.isShowing()) {
                asked.dismiss();
            }
            return shadowOf(goods).peekNextStartedActivity() != null;
        }, 5000);
        ConfirmOrderActivity a = next(goods, ConfirmOrderActivity.class);
        // The coupon line only contains the coupon word once the order screen has loaded its data,
        // so later text reads see real prices.
        idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_select_coupon).contains("优惠券"), 5000);
        return a;
    }

    /** Opens the coupon screen from the order, taps its first coupon if asked, confirms and hands the result back. */
    private static void coupon(ConfirmOrderActivity a, boolean tap) throws InterruptedException {
        // The coupon screen is started for a result, so its intent is taken from the for-result
        // queue.
        a.findViewById(R.id.tv_select_coupon).performClick();
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();   // the same start, in the plain list
        SelectCouponActivity coupons = Robolectric.buildActivity(SelectCouponActivity.class, select).setup().get();
        // Waits for the first coupon row to exist, even when it is not tapped, so the confirm
        // press happens after the list has loaded.
        idleUntil(() -> row(coupons.getWindow().getDecorView(), R.id.recyclerView, 0) != null, 5000);
        if (tap) {
            row(coupons.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        }
        coupons.findViewById(R.id.tv_confirm).performClick();
        // Hands the coupon screen's result code and intent back to the order screen, as returning
        // from it would.
        shadowOf(a).receiveResult(select, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void rentWithACouponOpensTheOrderDetailsAndTheListHoldsIt() throws Exception {
        // Logs in a new renter with a balance of 100, enough that paying does not hit the recharge
        // path.
        int me = StandIn.loginNewUser("13900010601", 100);
        // overdueTime is in seconds, one day (86400) ahead, so the coupon is still valid. Its
        // threshold of 10 is below the order total.
        int coupon = StandIn.add("coupons", "{\"userId\":" + me + ",\"couponName\":\"满10减2\",\"fullAmount\":10,\"deductAmount\":2,"
                + "\"overdueTime\":" + (System.currentTimeMillis() / 1000 + 86400) + ",\"state\":0}");
        // Tier 1 is the five-hour price, so the hours show 5 and the rent 14.00.
        ConfirmOrderActivity a = rent(GoodsActivityTest.account("快速上号的号", 1), 1);
        View screen = a.getWindow().getDecorView();
        assertEquals("5", text(screen, R.id.tv_rent_time));
        assertEquals("14.00", text(screen, R.id.tv_rent));
        // The total of 24.00 is the 14.00 rent plus 10 more on top of it.
        assertEquals("￥24.00", text(screen, R.id.tv_total_money));
        assertEquals("您有1张优惠券可以使用", text(screen, R.id.tv_select_coupon));

        coupon(a, true);
        assertEquals("满10减2 2.0元", text(screen, R.id.tv_select_coupon));
        // Choosing the 2-off coupon lowers the total from 24.00 to 22.00.
        assertEquals("￥22.00", text(screen, R.id.tv_total_money));
        // opened again with it chosen and confirmed untouched, the coupon keeps its amount
        coupon(a, false);
        assertEquals("满10减2 2.0元", text(screen, R.id.tv_select_coupon));
        assertEquals("￥22.00", text(screen, R.id.tv_total_money));

        a.findViewById(R.id.tv_confirm_rent).performClick();
        confirmDialog();   // quick login: no password is given
        confirmDialog();   // the order's summary
        // The order is placed in the background, so the test waits until the details screen start
        // is queued.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        OrderDetailsActivity details = next(a, OrderDetailsActivity.class);
        idleUntil(() -> !text(details.getWindow().getDecorView(), R.id.tv_state).isEmpty(), 5000);
        assertEquals("快速上号的号", text(details.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("租用时长：5小时", text(details.getWindow().getDecorView(), R.id.tv_duration));
        // The rent shown in the details is 14.00 less the 2 coupon, which is 12.00.
        assertEquals("租金：￥12.00", text(details.getWindow().getDecorView(), R.id.tv_amount));

        TenantOrderManagerActivity list = Robolectric.buildActivity(TenantOrderManagerActivity.class).setup().get();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // current page's fragment is found by that tag.
        View renting = ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem()).getView();
        idleUntil(() -> row(renting, R.id.recyclerView, 0) != null, 5000);
        assertEquals(1, ((RecyclerView) renting.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("租号中", text(row(renting, R.id.recyclerView, 0), R.id.tv_status));
    }

    @Test
    public void tooLittleBalanceOffersTheRecharge() throws Exception {
        int me = StandIn.loginNewUser("13900010602", 0);
        // a recharge of 5 paid since the login: the stored user still says 0
        StandIn.add("rechargeOrders", "{\"userId\":" + me + ",\"businessId\":\"CZ10602\",\"payWay\":2,\"payReturn\":0,\"isPay\":0,"
                + "\"phone\":\"13900010602\",\"amount\":5,\"time\":" + System.currentTimeMillis() / 1000 + ",\"payId\":\"\"}");
        StandIn.markPaid("CZ10602");
        ConfirmOrderActivity a = rent(GoodsActivityTest.account("余额不够的号", 0), 0);
        // The balance is read fresh from the server side, so the screen shows 5.00 once the paid
        // recharge is counted.
        idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_balance).equals("5.00"), 5000);
        assertEquals("￥18.00", text(a.getWindow().getDecorView(), R.id.tv_total_money));
        a.findViewById(R.id.tv_confirm_rent).performClick();
        confirmDialog();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog, 5000);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The sum to recharge is the 18.00 total less the 5.00 balance, which is 13.00.
        assertEquals("本次需要充值金额￥13.00", text(recharge.getWindow().getDecorView(), R.id.tv_balance));
        // Clears earlier toasts so the wait below only sees the one the pay press brings.
        ShadowToast.reset();
        recharge.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the order screen open.
        assertFalse(a.isFinishing());

        // a partner platform's account is rented by its own request (with the device's id), refused and offered the recharge the same way
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ConfirmOrderActivity partner = rent(GoodsActivityTest.account("别家平台的号", 0, 1), 0);
        partner.findViewById(R.id.tv_confirm_rent).performClick();
        confirmDialog();
        // Waits for a new insufficient-balance dialog, not the earlier recharge one, which
        // ShadowDialog may still report as latest.
        idleUntil(() -> ShadowDialog.getLatestDialog() != recharge && ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog, 5000);
        assertEquals("本次需要充值金额￥13.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_balance));
    }

    @Test
    public void theOvernightTierKeepsItsPriceAndRentsOvernight() throws Exception {
        StandIn.loginNewUser("13900010603", 100);
        int account = GoodsActivityTest.account("包夜的号", 0);
        set("accounts", account, "allowOvernight", 1);
        set("accounts", account, "overnight", 10);
        ConfirmOrderActivity a = rent(account, 2);   // 时租, 五小时, 包夜
        View screen = a.getWindow().getDecorView();
        // The overnight tier shows 7 hours, the rent is the account's overnight price of 10, and
        // 10 more is added to the total.
        assertEquals("7", text(screen, R.id.tv_rent_time));
        assertEquals("10.00", text(screen, R.id.tv_rent));
        assertEquals("￥20.00", text(screen, R.id.tv_total_money));
        a.findViewById(R.id.tv_confirm_rent).performClick();
        confirmDialog();
        idleUntil(() -> a.isFinishing(), 5000);
        // Placing the order finishes the screen. The stored order for this account must carry type
        // 1, the overnight kind.
        assertTrue(String.valueOf(found("orders", "accountId", account)).contains("\"type\":1"));
    }

    @Test
    public void withoutAnHourlyPriceTheRentComesFromATier() throws Exception {
        StandIn.loginNewUser("13900010604", 100);
        int account = GoodsActivityTest.account("没有时租的号", 0);
        set("accounts", account, "oneHour", 0);
        ConfirmOrderActivity a = rent(account, -1);   // no tier tapped
        View screen = a.getWindow().getDecorView();
        // With no hourly price and no tier tapped, the screen shows the five-hour tier: 5 hours,
        // 14.00 rent and a 24.00 total.
        assertEquals("5", text(screen, R.id.tv_rent_time));
        assertEquals("14.00", text(screen, R.id.tv_rent));
        assertEquals("￥24.00", text(screen, R.id.tv_total_money));
        // an hour more has no price: the tier stays
        a.findViewById(R.id.iv_rent_time_add).performClick();
        assertEquals("5", text(screen, R.id.tv_rent_time));
        assertEquals("￥24.00", text(screen, R.id.tv_total_money));
    }

    @Test
    public void withAlipayHiddenTheRechargeGoesByTheScanCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BalanceInsufficientDialog dialog = new BalanceInsufficientDialog(host, R.style.dialog_style);
        dialog.show();
        dialog.setShowAliPay(0);
        dialog.setShowWxPay(1);
        // Uses a one-item array so the anonymous listener can write back to it. It starts at 0, so
        // the assert fails if confirm never runs.
        int[] way = {0};
        dialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(int type) {
                way[0] = type;
            }
        });
        dialog.findViewById(R.id.tv_confirm).performClick();
        // With the ali flag 0 and the wx flag 1, confirming reports way 2.
        assertEquals(2, way[0]);
    }
}
