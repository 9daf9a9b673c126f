/*
 * Seeds one weekly-task record, one top record and one popularity record for a freshly logged-in
 * user through StandIn. It then opens each record screen and checks the text of its single row.
 * The top and popularity records are built from the same bought fields, so both screens read the
 * same title, times and price.
 */
package com.cloud.zuhao.ui;

import static com.cloud.zuhao.ui.coupon.CouponScreensTest.rows;
import static com.cloud.zuhao.ui.coupon.CouponScreensTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.prop.PopularityPromotionRecordActivity;
import com.cloud.zuhao.ui.prop.TopAccountRecordActivity;
import com.cloud.zuhao.ui.weekly_tasks.WeeklyTasksRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weekly red envelopes received and the top / popularity bought, as the stand-in holds them for the user. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    @Test
    public void recordsListTheUsersOwn() throws InterruptedException {
        int me = StandIn.loginNewUser("13900000806", 0);
        long now = System.currentTimeMillis() / 1000;
        StandIn.add("weekTaskRecords", "{\"userId\":" + me + ",\"taskId\":1,\"image\":\"\",\"amount\":5,\"receiveTime\":" + now + "}");
        // These fields are shared by both purchase records. Each of the next two lines wraps them
        // in braces and adds its own id and state fields.
        String bought = "\"userId\":" + me + ",\"accountId\":9,\"title\":\"百星王者 典藏皮肤\",\"gameId\":1,\"gameName\":\"王者荣耀\","
                + "\"userName\":\"用户\",\"phone\":\"13900000806\",\"amount\":1,\"startTime\":" + now + ",\"endTime\":" + (now + 3600)
                + ",\"validTime\":3600";
        StandIn.add("topRecords", "{" + bought + ",\"topId\":1,\"isEnd\":0}");
        StandIn.add("popularityRecords", "{" + bought + ",\"tradingVolumeId\":1,\"tradingVolumeNum\":500,\"name\":\"500人气\",\"isOver\":0}");

        // rows waits for exactly one laid-out row, so a record of any other user showing here
        // would make the check fail.
        View task = rows(Robolectric.buildActivity(WeeklyTasksRecordActivity.class).setup().get(), 1).getChildAt(0);
        // The amount of 5 from the seeded task record is shown with the envelope unit.
        assertEquals("5元红包", text(task, R.id.tv_amount));
        View top = rows(Robolectric.buildActivity(TopAccountRecordActivity.class).setup().get(), 1).getChildAt(0);
        assertEquals("百星王者 典藏皮肤", text(top, R.id.tv_title));
        // validTime is 3600 seconds, which the screen shows as 60 minutes. endTime is also
        // startTime plus 3600.
        assertEquals("置顶时间60分钟", text(top, R.id.tv_duration));
        View popularity = rows(Robolectric.buildActivity(PopularityPromotionRecordActivity.class).setup().get(), 1).getChildAt(0);
        assertEquals("500人气", text(popularity, R.id.tv_duration));
    }
}
