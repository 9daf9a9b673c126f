package com.cloud.zuhao.ui.sign;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in once a day earns coins, which buy a coupon once there are enough. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static String toastAfter(Runnable click) throws InterruptedException {
        ShadowToast.reset();
        click.run();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(SignActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signingOnceADayEarnsCoinsForACoupon() throws InterruptedException {
        StandIn.loginNewUser("13900000805", 0);
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        RecyclerView prizes = a.findViewById(R.id.recyclerView_exchange);
        // The clicks start only once both prize rows exist and the day count reads 0, so the first
        // exchange meets a user who has no coins.
        idleUntil(() -> prizes.getChildCount() == 2 && text(a, R.id.tv_sign_day).equals("已签到：0天"), 5000);
        // Exchanging takes a click on the first prize row and then one on the dialog's confirm;
        // the same runnable is used before and after signing in.
        Runnable exchangeFirst = () -> {
            prizes.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        };
        // With 0 coins the exchange is refused.
        assertEquals("金币不足，快去签到领金币吧", toastAfter(exchangeFirst));

        assertEquals("签到成功", toastAfter(() -> a.findViewById(R.id.tv_now_sign).performClick()));
        idleUntil(() -> text(a, R.id.tv_sign_day).equals("已签到：1天") && text(a, R.id.tv_coin).equals("1"), 5000);
        assertEquals("1", text(a, R.id.tv_coin));
        assertEquals("已签到", text(a, R.id.tv_now_sign));
        // A second sign-in on the same day is refused with a toast.
        assertEquals("今天已经签到过了，明天再来吧", toastAfter(() -> a.findViewById(R.id.tv_now_sign).performClick()));

        // One sign-in gives 1 coin, which is enough for the first prize, and the exchange brings
        // the count back to 0.
        assertEquals("兑换成功，优惠券已放入我的优惠券", toastAfter(exchangeFirst));
        idleUntil(() -> text(a, R.id.tv_coin).equals("0"), 5000);
        assertEquals("0", text(a, R.id.tv_coin));
    }
}
