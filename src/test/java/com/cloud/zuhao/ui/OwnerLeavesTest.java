/*
 * Logs in as the seeded owner through the login presenter before each test, then opens three owner
 * activities against StandIn and checks both their rows and what the server stored. The renewal
 * list shows two rows. Removing a blacklist entry after its confirm dialog leaves one row, and a
 * freshly opened list shows the same. Picking rent-and-deliver activities hands the choice back as
 * the activity result and stores it on the owner's row.
 */
package com.cloud.zuhao.ui;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;
import com.cloud.zuhao.ui.blacklist.BlackListActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderRenewalActivity;
import com.cloud.zuhao.ui.publishing_editor.SelectRentAndDeliverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The account owner's renewal list, blacklist and rent-and-deliver activities, logged in as the seeded owner. */
@RunWith(RobolectricTestRunner.class)
public class OwnerLeavesTest {

    @Before
    public void logInAsTheSeededOwner() throws InterruptedException {
        // StandIn must be running before the presenter sends its login request.
        StandIn.start();
        Map<String, Object> got = new HashMap<>();
        LoginPresenter login = new LoginPresenter();
        // The view records each callback in got under its name, which is why the wait below polls
        // for handleUserLogin.
        login.attachV(StandIn.view(LoginContract.class, got));
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000001");
        params.put("password", "123456");
        login.numberLogin(params);
        idleUntil(() -> got.containsKey("handleUserLogin"), 5000);
        // Screens read the logged-in user from SharedConstant, so the returned bean must be stored
        // before any activity is built.
        SharedConstant.putUserInfoBean((UserInfoBean) got.get("handleUserLogin"));
    }

    @Test
    public void renewalListShowsTheRenewalsOfTheOwnersAccounts() throws InterruptedException {
        Activity a = Robolectric.buildActivity(MasterOrderRenewalActivity.class).setup().get();
        idleUntil(() -> a.findViewById(R.id.recyclerView) != null, 5000); // the status layout stands in until the list is in
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Rows exist only after the server answer arrives and the list lays them out, so the count
        // is polled rather than read once.
        idleUntil(() -> list.getChildCount() == 2, 5000);
        assertEquals("订单编号：202311150001", text(list, 0, R.id.tv_order_number));
        assertEquals("2小时", text(list, 0, R.id.tv_duration));
        assertEquals("钻石段位 全英雄", text(list, 1, R.id.tv_title));
    }

    @Test
    public void removingARenterFromTheBlacklistAfterConfirming() throws InterruptedException {
        Activity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        idleUntil(() -> a.findViewById(R.id.recyclerView) != null, 5000); // the status layout stands in until the list is in
        RecyclerView list = a.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2, 5000);
        assertEquals("租客小李", text(list, 0, R.id.tv_name));
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        // The remove button only opens a confirm dialog; nothing is removed until that dialog's
        // confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());

        // A new activity reloads from the server, so a single remaining row proves the removal was
        // stored and not just dropped from the adapter.
        Activity again = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        idleUntil(() -> again.findViewById(R.id.recyclerView) != null, 5000); // the status layout stands in until the list is in
        RecyclerView fresh = again.findViewById(R.id.recyclerView);
        idleUntil(() -> fresh.getChildCount() == 1, 5000);
        assertEquals("租客小张", text(fresh, 0, R.id.tv_name));
    }

    @Test
    public void choosingRentAndDeliverActivitiesKeepsThePassedOnesAndHandsTheChoiceBack() throws Exception {
        // Activity "3" arrives already selected, so of the four rows the third shows its select
        // mark and the counter reads 1/3.
        Intent intent = new Intent().putStringArrayListExtra(SelectRentAndDeliverActivity.KEY_SELECT_ACTIVITY, new ArrayList<>(Arrays.asList("3")));
        Activity a = Robolectric.buildActivity(SelectRentAndDeliverActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TextView num = a.findViewById(R.id.tv_activity_num);
        idleUntil(() -> list.getChildCount() == 4, 5000);
        assertEquals("1/3", num.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.iv_status_select).getVisibility());
        // Tapping the first row adds activity 1, which raises the counter to 2/3.
        list.getChildAt(0).performClick();
        assertEquals("2/3", num.getText().toString());

        a.findViewById(R.id.tv_confirm).performClick();
        idleUntil(a::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Confirm finishes with RESULT_OK and the chosen ids, in order, under the key
        // ket_get_activity.
        assertEquals(Arrays.asList("1", "3"), shadowOf(a).getResultIntent().getStringArrayListExtra("ket_get_activity"));
        Object server = StandIn.start();
        // The server's store is reached by reflection. find looks up the users row whose id is 1,
        // the seeded owner, and its text must hold the saved ids joined by a comma.
        Object store = server.getClass().getField("store").get(server);
        Object owner = store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(store, "users", "id", 1);
        assertTrue(owner.toString().contains("\"leaseSendIds\":\"1,3\""));
    }

    /**
     * Reads a text view of a laid-out row by child index, so only rows currently attached to the
     * list can be read.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
