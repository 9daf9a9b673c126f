/*
 * Covers buying an experience coupon and then using it. buy opens the purchase screen, taps the
 * first of its three set meals and a pay row in the dialog. Each later step follows the next
 * started activity through next, which polls until a start is queued. Toasts are reset before
 * paying, so the toast read later comes from the payment or the exchange.
 */
package com.cloud.zuhao.ui.experience_coupon;

import static com.cloud.zuhao.StandIn.idleUntil;
import static com.cloud.zuhao.ui.coupon.CouponScreensTest.rows;
import static com.cloud.zuhao.ui.coupon.CouponScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.recharge.ScanCodeGuideActivity;
import com.quickloginzhw.QuickStartZhwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying experience coupons (left unpaid by the billing stand-in) and exchanging one for an hour of a game. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceCouponTest {

    /** Chooses the first set meal and the platform's row in the dialog. */
    private static ExperienceCouponActivity buy(int platformRow) throws InterruptedException {
        ExperienceCouponActivity a = Robolectric.buildActivity(ExperienceCouponActivity.class).setup().get();
        // Three set meals are expected, and tapping the first opens the pay dialog.
        rows(a, 3).getChildAt(0).performClick();
        ShadowToast.reset();
        // platformRow is the id of the pay row to tap, ll_ali_pay or ll_wx_pay.
        ShadowDialog.getLatestDialog().findViewById(platformRow).performClick();
        return a;
    }

    /**
     * Polls until a start is queued before popping it, so it works after asynchronous steps.
     */
    private static <T extends Activity> T next(Activity from, Class<T> to) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    @Test
    public void buyingWithAlipayIsLeftUnpaid() throws InterruptedException {
        StandIn.loginNewUser("13900000803", 0);
        buy(R.id.ll_ali_pay);
        // The Alipay purchase ends with the failure toast, yet it is still recorded.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        ExperienceCouponRechargeRecordActivity records = Robolectric.buildActivity(ExperienceCouponRechargeRecordActivity.class).setup().get();
        // The one purchase record shows Alipay as its type.
        assertEquals("支付宝", text(rows(records, 1).getChildAt(0), R.id.tv_type));
    }

    @Test
    public void aPaidCouponBuysAnExperienceOrderWhoseGameCannotStartHere() throws InterruptedException {
        StandIn.loginNewUser("13900000804", 0);
        ExperienceCouponActivity a = buy(R.id.ll_wx_pay);
        // WeChat pay opens the scan-code guide, and its KEY_PAY_CODE extra names the order that
        // markPaid settles.
        StandIn.markPaid(next(a, ScanCodeGuideActivity.class).getIntent().getStringExtra(ScanCodeGuideActivity.KEY_PAY_CODE));

        a.findViewById(R.id.tv_go_use).performClick();
        HaveExperienceCouponActivity mine = next(a, HaveExperienceCouponActivity.class);
        // With the coupon paid, the owned list holds one coupon.
        rows(mine, 1).getChildAt(0).performClick();
        ChooseExperienceGamesActivity games = next(mine, ChooseExperienceGamesActivity.class);
        // Two games are offered. The first is chosen and confirmed in the dialog, which starts the
        // experience orders.
        rows(games, 2).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ExperienceOrderActivity orders = next(games, ExperienceOrderActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // Playing the one order starts QuickStartZhwActivity for a result.
        rows(orders, 1).getChildAt(0).findViewById(R.id.tv_play).performClick();
        ShadowActivity.IntentForResult start = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(QuickStartZhwActivity.class.getName(), start.intent.getComponent().getClassName());
        // The activity is only created. Its result code and intent are then fed back to the order
        // list.
        QuickStartZhwActivity host = Robolectric.buildActivity(QuickStartZhwActivity.class, start.intent).create().get();
        shadowOf(orders).receiveResult(start.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        // The returned result turns into a failure toast with code -1.
        assertEquals("上号失败:-1此处无法启动游戏", ShadowToast.getTextOfLatestToast());
    }
}
