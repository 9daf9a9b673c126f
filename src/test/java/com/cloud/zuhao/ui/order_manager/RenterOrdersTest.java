/*
 * Checks the renter's order screens under Robolectric: the tabbed order list with its counts,
 * order details, applying for and cancelling refunds, the refund and renewal lists, renewing with
 * enough or too little balance, and the checkout success screen. The order helper seeds one order
 * row directly through StandIn. start builds a screen, next builds whatever screen the last action
 * started, and tab turns the pager and returns that page's fragment view. Since data loads in the
 * background, each check first waits with idleUntil for a row, text or toast, then asserts on the
 * shown text. toast and confirm bundle the dialog and toast steps.
 */
package com.cloud.zuhao.ui.order_manager;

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
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.checkout_success.CheckoutSuccessActivity;
import com.cloud.zuhao.ui.confirm_order.RenewalOrderActivity;
import com.cloud.zuhao.ui.confirm_order.dialog.BalanceInsufficientDialog;
import com.cloud.zuhao.ui.goods.GoodsActivityTest;
import com.cloud.zuhao.ui.order_details.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A new renter at the order list, order details, refunds, refund and renewal lists, renewal and checkout screens. */
@RunWith(RobolectricTestRunner.class)
public class RenterOrdersTest {

    /** An order of the seeded owner's account 21 (3/hour) for the renter, as renting leaves one. */
    private static int order(int renter, int state, int source, String title) {
        // Times are in seconds. The order runs two hours (endTime is 7200 later) with amount 6,
        // which is 3 per hour for 2 hours. Adding the state to orderId keeps ids apart for orders
        // of different states seeded in the same second.
        long now = System.currentTimeMillis() / 1000;
        return StandIn.add("orders", "{\"orderId\":\"ZH" + now + state + "\",\"accountId\":21,\"accountUserId\":1,\"userId\":" + renter
                + ",\"phone\":\"\",\"gameId\":1,\"gameName\":\"王者荣耀\",\"gameImg\":\"\",\"accountTitle\":\"" + title
                + "\",\"accountSource\":" + source + ",\"username\":\"qq100021\",\"password\":\"game-pass-21\",\"amount\":6,"
                + "\"deposit\":10,\"income\":6,\"hours\":2,\"renewalHour\":0,\"givingHour\":0,\"startTime\":" + now
                + ",\"endTime\":" + (now + 7200) + ",\"createTime\":" + now + ",\"orderState\":" + state
                + ",\"type\":0,\"canUseQuickLogin\":0,\"refundLogId\":0,\"changeAmount\":0}");
    }

    /**
     * Runs the activity through create, start and resume with the given intent and returns it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fails unless the next queued start targets the expected class, then builds that screen from
     * its intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The text of the view under root; "" while it is not there (e.g. the status layout stands in). */
    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The list's row i, laid out (null while the status layout stands in for the list). */
    private static View row(View root, int i) {
        // Unlike text, root must not be null here. Only the list with id recyclerView under root
        // is read.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter().getItemCount() <= i) {
            return null;
        }
        // The list must be measured and laid out before it creates row views for getChildAt to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    /** The view of the order list's tab (its fragment). */
    private static View tab(TenantOrderManagerActivity a, int page) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Finds the page through FragmentPagerAdapter's tag form "android:switcher:<pager
        // id>:<position>". The page must already have been created, or getView fails on null.
        return ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    /**
     * Gathers every TextView's text under the view, depth-first in child order. It reads the tab
     * labels from the indicator and the guide pages from the pager.
     */
    private static List<String> titles(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(titles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Checks the newest dialog's message before pressing its confirm, so a wrong dialog fails the
     * test.
     */
    private static void confirm(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static String toast(Runnable action) throws InterruptedException {
        // The reset comes first, so a toast left from an earlier step cannot end the wait early.
        ShadowToast.reset();
        action.run();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ordersInTabsWithCountsAndTheRentingOnesDetails() throws Exception {
        // The renter gets three orders with states 0, 1 and 3. Each should fill one tab and give
        // it a count of 1.
        int me = StandIn.loginNewUser("13900000901", 0);
        int renting = order(me, 0, 0, "荣耀王者 全皮肤");
        order(me, 1, 0, "已还的号");
        order(me, 3, 0, "退了的号");
        // key_jump_page opens the list on page 1.
        TenantOrderManagerActivity a = start(TenantOrderManagerActivity.class, new Intent().putExtra("key_jump_page", 1));
        View finished = tab(a, 1);
        idleUntil(() -> row(finished, 0) != null, 5000);
        assertEquals("已完成", text(row(finished, 0), R.id.tv_status));
        View refunded = tab(a, 2);
        // The tab labels carry counts that only appear after loading, so the test waits for them
        // rather than for a row.
        idleUntil(() -> titles(a.findViewById(R.id.magic_indicator)).contains("退款(1)"), 5000);
        assertEquals("退款成功", text(row(refunded, 0), R.id.tv_status));
        View rentingTab = tab(a, 0);
        idleUntil(() -> titles(a.findViewById(R.id.magic_indicator)).contains("租号中(1)"), 5000);
        // All three labels, in tab order, each with one order.
        assertEquals(List.of("租号中(1)", "已完成(1)", "退款(1)"), titles(a.findViewById(R.id.magic_indicator)));

        row(rentingTab, 0).performClick();
        OrderDetailsActivity details = next(a, OrderDetailsActivity.class);
        // The details screen gets the order's row id as a string extra.
        assertEquals(renting + "", details.getIntent().getStringExtra("key_order_id"));
        idleUntil(() -> !text(details, R.id.tv_state).isEmpty(), 5000);
        assertEquals("租号中", text(details, R.id.tv_state));
        assertEquals("荣耀王者 全皮肤", text(details, R.id.tv_title));
        assertEquals("王者荣耀  安卓QQ-手Q2区", text(details, R.id.tv_game_name));
        assertEquals("租用时长：2小时", text(details, R.id.tv_duration));
        assertEquals("押金：￥10.00", text(details, R.id.tv_deposit));
    }

    /**
     * Reads text from an activity's whole window, using the view-based helper.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void refundWithAReasonAndAPictureThenCancelled() throws Exception {
        int me = StandIn.loginNewUser("13900000902", 0);
        order(me, 0, 0, "被挤号的号");
        TenantOrderManagerActivity list = start(TenantOrderManagerActivity.class, new Intent());
        View renting = tab(list, 0);
        idleUntil(() -> row(renting, 0) != null, 5000);
        row(renting, 0).findViewById(R.id.tv_refund).performClick();
        ApplyForARefundActivity a = next(list, ApplyForARefundActivity.class);

        ((EditText) a.findViewById(R.id.et_content)).setText("一直被挤下线");
        // A description alone is rejected: a toast asks for a reason and the screen stays open.
        assertEquals("请选择投诉理由", toast(() -> a.findViewById(R.id.tv_confirm).performClick()));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.ll_reason).performClick();
        // The reason picker is a dialog with a list, and its third row (index 2) gives the reason
        // asserted next.
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 2).performClick();
        assertEquals("被挤（顶）号", text(a, R.id.tv_reason));
        // Writes a real 60 by 40 PNG into the cache, so the picked image can be loaded like a
        // gallery choice.
        File picked = new File(a.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap shot = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image grid must be laid out before its first cell, the add slot, can be tapped.
        RecyclerView images = a.findViewById(R.id.recyclerView_select_image);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 1000);
        images.getChildAt(0).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answering the picker with the file's uri adds the image, which takes the grid from one
        // item to two.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("申请成功，请等待平台审核", toast(() -> a.findViewById(R.id.tv_confirm).performClick()));
        // A successful application closes the refund screen.
        assertTrue(a.isFinishing());

        View refunds = tab(list, 2);
        idleUntil(() -> row(refunds, 0) != null, 5000);
        assertEquals("申请退款", text(row(refunds, 0), R.id.tv_status));
        // On this refund row, tv_renewal opens the refund details and tv_refund starts the cancel.
        row(refunds, 0).findViewById(R.id.tv_renewal).performClick();
        RefundDetailsActivity details = next(list, RefundDetailsActivity.class);
        idleUntil(() -> !text(details, R.id.tv_reason).isEmpty(), 5000);
        assertEquals("退款理由：被挤（顶）号", text(details, R.id.tv_reason));
        assertEquals("问题描述：一直被挤下线", text(details, R.id.tv_desc));
        // The one uploaded picture shows as one child of the images row.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.ll_images)).getChildCount());
        row(refunds, 0).findViewById(R.id.tv_refund).performClick();
        assertEquals("已取消退款申请", toast(() -> confirm("您确定要取消申请退款吗？")));
        View again = tab(list, 0);
        idleUntil(() -> row(again, 0) != null, 5000);
        // After cancelling, the order is back on the renting tab with its renting status.
        assertEquals("租号中", text(row(again, 0), R.id.tv_status));
    }

    @Test
    public void refundFromTheDetailsShownInTheRefundListAndItsDetails() throws Exception {
        int me = StandIn.loginNewUser("13900000903", 0);
        // This order has source 1. The refund below comes from the details screen, with no reason
        // given.
        int id = order(me, 0, 1, "租号玩的号");
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("key_order_id", id + ""));
        idleUntil(() -> !text(details, R.id.tv_state).isEmpty(), 5000);
        details.findViewById(R.id.tv_refund).performClick();
        assertEquals("申请成功，请等待平台审核", toast(() -> confirm("您确定要申请退款吗？")));
        idleUntil(() -> text(details, R.id.tv_state).equals("申请退款"), 5000);
        // After applying, the details screen hides its refund button.
        assertEquals(View.GONE, details.findViewById(R.id.tv_refund).getVisibility());

        TenantRefundManagerActivity list = start(TenantRefundManagerActivity.class, new Intent());
        idleUntil(() -> row(list.getWindow().getDecorView(), 0) != null, 5000);
        View refund = row(list.getWindow().getDecorView(), 0);
        assertEquals("待审核", text(refund, R.id.tv_result));
        refund.findViewById(R.id.tv_info).performClick();
        RefundDetailsActivity a = next(list, RefundDetailsActivity.class);
        idleUntil(() -> !text(a, R.id.tv_state).isEmpty(), 5000);
        // With no reason chosen, the default reason text is shown, and the refund amount is the
        // order's 6.00.
        assertEquals("退款理由：不想玩了或者其他理由", text(a, R.id.tv_reason));
        assertEquals("退款金额：￥6.00", text(a, R.id.tv_amount));
        assertEquals("待审核", text(a, R.id.tv_state));

        // Zuhaowan's cancel (a JSON body) from the refund list.
        refund.findViewById(R.id.tv_cancel_apply).performClick();
        assertEquals("已取消退款申请", toast(() -> confirm("您确定要取消申请退款吗？")));
        // The list row must turn to the cancelled text. The same refund row view is pressed, so
        // the list must still be showing it.
        idleUntil(() -> text(row(list.getWindow().getDecorView(), 0), R.id.tv_result).equals("已取消"), 5000);
    }

    @Test
    public void refundAndRenewalListsShowTheRentersRows() throws Exception {
        int me = StandIn.loginNewUser("13900000904", 0);
        // A state-3 order with a matching refund and renewal seeded directly, so each list should
        // hold exactly one row.
        int id = order(me, 3, 0, "退款成功的号");
        long now = System.currentTimeMillis() / 1000;
        StandIn.add("refunds", "{\"orderId\":" + id + ",\"userId\":" + me + ",\"accountUserId\":1,\"reason\":\"5\",\"desc\":\"密码不对\","
                + "\"images\":\"\",\"amount\":6,\"applyTime\":" + now + ",\"stateTime\":" + now + ",\"state\":5,\"applyType\":1}");
        StandIn.add("renewals", "{\"orderId\":\"ZH" + now + "\",\"userId\":" + me + ",\"accountId\":21,\"accountUserId\":1,\"gameId\":1,"
                + "\"gameName\":\"王者荣耀\",\"gameImg\":\"\",\"accountTitle\":\"续过的号\",\"amount\":5,\"oldEndTime\":" + now
                + ",\"startTime\":" + now + ",\"endTime\":" + (now + 7200) + ",\"renewalHour\":2,\"renewalTime\":" + now + ",\"givingHour\":0}");

        TenantRefundManagerActivity refunds = start(TenantRefundManagerActivity.class, new Intent());
        idleUntil(() -> row(refunds.getWindow().getDecorView(), 0) != null, 5000);
        View refund = row(refunds.getWindow().getDecorView(), 0);
        assertEquals(1, ((RecyclerView) refunds.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("退款成功的号", text(refund, R.id.tv_title));
        // The refund's state 5 shows as the approved, full-refund result.
        assertEquals("已通过(全额退款)", text(refund, R.id.tv_result));

        TenantOrderRenewalActivity renewals = start(TenantOrderRenewalActivity.class, new Intent());
        idleUntil(() -> row(renewals.getWindow().getDecorView(), 0) != null, 5000);
        View renewal = row(renewals.getWindow().getDecorView(), 0);
        assertEquals(1, ((RecyclerView) renewals.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("续过的号", text(renewal, R.id.tv_title));
        assertEquals("2小时", text(renewal, R.id.tv_renewal_duration));
        assertEquals("￥5.00", text(renewal, R.id.tv_money));
    }

    @Test
    public void renewalTakesTheBalanceAndTooLittleOffersARecharge() throws Exception {
        // The renter starts with 20 and a two-hour order at 3 per hour.
        int me = StandIn.loginNewUser("13900000905", 20);
        order(me, 0, 0, "续租的号");
        TenantOrderManagerActivity list = start(TenantOrderManagerActivity.class, new Intent());
        View renting = tab(list, 0);
        idleUntil(() -> row(renting, 0) != null, 5000);
        row(renting, 0).findViewById(R.id.tv_renewal).performClick();
        RenewalOrderActivity a = next(list, RenewalOrderActivity.class);
        // Waits for both the hourly price and the balance, which load separately.
        idleUntil(() -> text(a, R.id.tv_money).equals("3.00") && text(a, R.id.tv_balance).equals("20.00"), 5000);
        a.findViewById(R.id.iv_rent_time_add).performClick();
        // One add makes two hours at 3, so 6.00.
        assertEquals("￥6.00", text(a, R.id.tv_total_money));
        a.findViewById(R.id.tv_confirm_rent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The confirm press comes before the reset inside toast, so this passes only if the
        // success toast appears after it, from work still pending after the press.
        assertEquals("续租成功", toast(() -> { }));
        assertTrue(a.isFinishing());
        // The renting row shows the order's 2 hours plus the 2 renewed, 4 in all.
        idleUntil(() -> text(row(renting, 0), R.id.tv_duration).equals("4小时"), 5000);
        assertEquals("4小时", text(row(renting, 0), R.id.tv_duration));

        row(renting, 0).findViewById(R.id.tv_renewal).performClick();
        RenewalOrderActivity more = next(list, RenewalOrderActivity.class);
        // The balance is now 20 less the 6 paid, 14.00.
        idleUntil(() -> text(more, R.id.tv_money).equals("3.00") && text(more, R.id.tv_balance).equals("14.00"), 5000);
        // Nine presses here, against one the first time.
        for (int i = 1; i < 10; i++) {
            more.findViewById(R.id.iv_rent_time_add).performClick();
        }
        assertEquals("￥26.00", text(more, R.id.tv_total_money));
        more.findViewById(R.id.tv_confirm_rent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog, 5000);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The recharge needed is the 26.00 total less the 14.00 balance, 12.00.
        assertEquals("本次需要充值金额￥12.00", text(recharge.getWindow().getDecorView(), R.id.tv_balance));
        // The recharge payment fails, and the renewal screen stays open.
        assertEquals("支付失败", toast(() -> recharge.findViewById(R.id.tv_confirm).performClick()));
        assertFalse(more.isFinishing());
    }

    @Test
    public void withoutAnHourlyPriceTheRenewalComesFromAPackage() throws Exception {
        StandIn.loginNewUser("13900000907", 20);
        int account = GoodsActivityTest.account("没有时租的号", 0);
        StandIn.set("accounts", account, "oneHour", 0);
        // The renewal screen reads both ids from string extras, and here the order id extra is the
        // account's id.
        RenewalOrderActivity a = start(RenewalOrderActivity.class, new Intent()
                .putExtra(RenewalOrderActivity.KEY_ORDER_ID, account + "").putExtra(RenewalOrderActivity.KEY_RENEWAL_ID, "1"));
        idleUntil(() -> text(a, R.id.tv_balance).equals("20.00"), 5000);
        assertEquals("5", text(a, R.id.tv_rent_time));
        // With no hourly price, the five-hour package sets the time to 5 and the total to 14.00,
        // and adding an hour does not change it.
        assertEquals("￥14.00", text(a, R.id.tv_total_money));
        a.findViewById(R.id.iv_rent_time_add).performClick();
        assertEquals("￥14.00", text(a, R.id.tv_total_money));
    }

    @Test
    public void checkoutSuccessOpensTheOrderDetails() throws Exception {
        StandIn.loginNewUser("13900000906", 0);
        CheckoutSuccessActivity a = start(CheckoutSuccessActivity.class, new Intent());
        // The success screen shows a tips dialog as soon as it starts, and its confirm closes it.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.tv_confirm).performClick();
        assertFalse(tips.isShowing());
        a.findViewById(R.id.tv_go_order_details).performClick();
        OrderDetailsActivity details = next(a, OrderDetailsActivity.class);
        assertFalse(details.isFinishing());
        // The details screen opened from checkout has a three-page guide whose pages include the
        // copy-account step.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(titles(details.findViewById(R.id.viewPager)).contains("第一步：复制账号"));
    }
}
