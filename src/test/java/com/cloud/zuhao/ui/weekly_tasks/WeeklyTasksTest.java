package com.cloud.zuhao.ui.weekly_tasks;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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

/** A new renter with five orders this week at the weekly tasks: the week's numbers, the tasks, receiving a red envelope. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTasksTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        idleUntil(() -> list.getAdapter().getItemCount() == rows, 5000);
        list.measure(0, 0);
        // RecyclerView makes child views only after layout; a height of 3000 leaves room for both
        // rows.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static String receive(RecyclerView envelopes, int i) throws InterruptedException {
        ShadowToast.reset();
        envelopes.getChildAt(i).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theWeeksNumbersAndTasksAndARedEnvelopeReceivedOnce() throws Exception {
        int me = StandIn.loginNewUser("13900011301", 0);
        int owner = StandIn.add("users", "{\"nickname\":\"号主\",\"phone\":\"13900011399\",\"money\":0}");
        // Seconds since the epoch; every order's start, end and create times are set to now, so
        // the orders fall in the current week.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 5; i++) {
            // Order ids differ by i. Each amount is 11, so five orders give 5 orders and 55.00
            // yuan, which meets the first task (at least 5 orders and at least 50) but not the
            // second (at least 10 and at least 100).
            StandIn.add("orders", "{\"orderId\":\"ZH" + now + "13" + i + "\",\"accountId\":21,\"accountUserId\":" + owner + ",\"userId\":" + me
                    + ",\"gameId\":1,\"gameName\":\"王者荣耀\",\"accountTitle\":\"号\",\"amount\":11,\"deposit\":0,\"income\":11,\"hours\":2,"
                    + "\"startTime\":" + now + ",\"endTime\":" + now + ",\"createTime\":" + now + ",\"orderState\":1,\"type\":0}");
        }
        WeeklyTasksActivity a = Robolectric.buildActivity(WeeklyTasksActivity.class).setup().get();
        RecyclerView envelopes = list(a, R.id.recyclerView_red_envelope, 2);
        idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_order_count).equals("5单"), 5000);
        assertEquals("55.00元", text(a.getWindow().getDecorView(), R.id.tv_amount_count));
        assertEquals("累计周租≥5单且订单金额≥50元", text(envelopes.getChildAt(0), R.id.tv_week_amount));

        // The envelope of the unmet second task is refused.
        assertEquals("未达成任务，暂不能领取", receive(envelopes, 1));
        assertEquals("领取成功，2.00元已存入余额", receive(envelopes, 0));
        // Receiving the same envelope a second time in the week is refused.
        assertEquals("本周已领取该红包", receive(envelopes, 0));
        // A fresh screen reloads from the server; only the received envelope shows its marker.
        WeeklyTasksActivity again = Robolectric.buildActivity(WeeklyTasksActivity.class).setup().get();
        RecyclerView received = list(again, R.id.recyclerView_red_envelope, 2);
        assertEquals(View.VISIBLE, received.getChildAt(0).findViewById(R.id.iv_marker).getVisibility());
        assertEquals(View.GONE, received.getChildAt(1).findViewById(R.id.iv_marker).getVisibility());

        again.findViewById(R.id.tv_see_week_task).performClick();
        // The task list screen is built from the intent the click started.
        MyWeeklyTasksActivity mine = Robolectric.buildActivity(MyWeeklyTasksActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView tasks = list(mine, R.id.recyclerView_red_envelope, 2);
        assertEquals("5元", text(tasks.getChildAt(1), R.id.tv_amount));
        assertEquals("(累计周租≥10单且订单金额≥100元)", text(tasks.getChildAt(1), R.id.tv_info));
    }
}
