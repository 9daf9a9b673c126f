/*
 * Drives the goods details screen for a newly logged-in renter. account() seeds an owner, a game
 * and a rentable account through StandIn. open() starts GoodsActivity on that id and waits for the
 * title to load. collect() toggles the collection mark, and collected() reads back a freshly
 * opened collections list. The seeding, opening and collecting helpers are public so other tests
 * can reuse them. Each call to account() adds new rows, so no two tests share an account.
 */
package com.cloud.zuhao.ui.goods;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.ui.collection.CollectionActivity;
import com.cloud.zuhao.ui.goods.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A new renter at an account's details: its data, prices and pictures, collecting, sharing. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /**
     * An account for rent of a new owner, in a PC game of its own (so it shows in no other test's lists): 4/hour,
     * 14 for five hours, from 2 hours, deposit 10, two pictures.
     */
    public static int account(String title, int loginType) {
        // Delegates with source 0, the platform's own accounts.
        return account(title, loginType, 0);
    }

    /** The same, from the platform of the source (accountSource: 0 this one, 1 and 2 partners). */
    public static int account(String title, int loginType, int source) {
        // Each call adds a new owner with no money; the returned row id becomes the account's
        // userId below.
        int owner = StandIn.add("users", "{\"nickname\":\"号主\",\"phone\":\"13900010599\",\"money\":0}");
        // A new game row per call, whose returned id ties the account to this game alone.
        int game = StandIn.add("games", "{\"name\":\"租号测试游戏\",\"type\":2,\"isHot\":0,\"sort\":95,\"changePrice\":0,\"areas\":[],\"attributes\":[]}");
        // Built by string concatenation, so title must not contain a quote or backslash. The
        // values here are what detailsCollectingAndSharing reads back: oneHour 4 shows as 4.00,
        // hourMin 2 as 2小时起租, deposit 10 as 押金￥10.00, and the two imgs make the picture pager read
        // 1/2.
        return StandIn.add("accounts", "{\"userId\":" + owner + ",\"gameId\":" + game + ",\"gameName\":\"租号测试游戏\",\"system\":3,"
                + "\"area\":\"电信\",\"regional\":\"艾欧尼亚\",\"username\":\"lol-" + title + "\",\"password\":\"pw\",\"title\":\""
                + title + "\",\"desc\":\"英雄全\",\"state\":2,\"loginType\":" + loginType + ",\"hourMin\":2,\"oneHour\":4,"
                + "\"fiveHour\":14,\"tenHour\":0,\"dayHour\":0,\"weekHour\":0,\"allowOvernight\":0,\"overnight\":0,\"isDeposit\":1,"
                + "\"deposit\":10,\"startTime\":0,\"endTime\":24,\"heroes\":150,\"accountSource\":" + source + ",\"monthSales\":0,"
                + "\"createTime\":1700000000,\"imgs\":[\"http://img.example/1.png\",\"http://img.example/2.png\"]}");
    }

    public static GoodsActivity open(int id) throws InterruptedException {
        // The id goes in as a string extra under KEY_GOODS_ID, and setup() takes the activity
        // through create, start and resume.
        GoodsActivity a = Robolectric.buildActivity(GoodsActivity.class,
                new Intent().putExtra(GoodsActivity.KEY_GOODS_ID, id + "")).setup().get();
        // The details arrive after the activity is up, so this waits up to 5000 ms for a non-empty
        // title before returning.
        idleUntil(() -> text(a, R.id.tv_title).length() > 0, 5000);
        return a;
    }

    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // Returns an empty string instead of throwing when the view is not in the current layout,
        // so callers can poll before the details have been bound.
        return view == null ? "" : view.getText().toString();
    }

    private static int mark(Activity a) {
        // Reads the drawable resource that Robolectric's shadow recorded for the collection icon,
        // so tests compare mipmap ids instead of bitmaps.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the collection mark a second after any earlier click (quicker ones are ignored); the mark it switches to. */
    public static int collect(GoodsActivity a) throws InterruptedException {
        // Remembered so the wait below can tell when the icon has switched.
        int before = mark(a);
        // 1100 ms is just over the one-second gap, so the click counts even if another click came
        // right before.
        long later = System.currentTimeMillis() + 1100;
        // Keeps the looper idling while the clock passes that point; the 2000 ms limit leaves room
        // over the 1100 ms wait.
        idleUntil(() -> System.currentTimeMillis() > later, 2000);
        a.findViewById(R.id.ll_collection).performClick();
        // The icon changes only after the request returns, so this waits for any resource other
        // than the one before.
        idleUntil(() -> mark(a) != before, 5000);
        return mark(a);
    }

    /** The numbers the rows of a newly opened collections list show (none when it shows its empty layout). */
    private static List<String> collected() throws InterruptedException {
        // A new CollectionActivity on every call, so the rows reflect the current collections
        // rather than an earlier adapter.
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Ends the wait either way: when the list view exists, or when the 暂无数据 text appears
        // anywhere in the window, in which case no recyclerView is found.
        idleUntil(() -> list.findViewById(R.id.recyclerView) != null || shows(list.getWindow().getDecorView(), "暂无数据"), 5000);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> numbers = new ArrayList<>();
        if (rows != null) {
            // Robolectric does not lay views out by itself, so measuring and laying out at 1000 by
            // 3000 makes the adapter bind its rows as child views.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only rows bound as children inside the 3000-pixel height are read.
                numbers.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_number)).getText().toString());
            }
        }
        return numbers;
    }

    private static boolean shows(View view, String text) {
        // Depth-first search: a view matches when it is a TextView whose text equals the given
        // text exactly. The OR over the children keeps any match found lower down.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text);
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void detailsCollectingAndSharing() throws Exception {
        // The second argument is the starting balance; this renter starts with none.
        StandIn.loginNewUser("13900010501", 0);
        int id = account("详情页的号", 0);
        GoodsActivity a = open(id);
        assertEquals("详情页的号", text(a, R.id.tv_title));
        assertEquals("4.00", text(a, R.id.tv_money));
        // The area line joins the platform label, area and regional with dashes.
        assertEquals("PC-电信-艾欧尼亚", text(a, R.id.tv_area));
        assertEquals("2小时起租", text(a, R.id.tv_starting_rent));
        assertEquals("押金￥10.00", text(a, R.id.tv_deposit));
        assertEquals("英雄全", text(a, R.id.tv_describe));
        assertEquals("1/2", text(a, R.id.tv_page));
        // Two price rows, matching the two non-zero prices, oneHour and fiveHour.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView_money)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recyclerView_info)).getAdapter().getItemCount());   // heroes + 5 always
        assertEquals(R.mipmap.icon_goods_unselect_collection, mark(a));

        // Collecting switches to the selected icon. The collections list then holds only this
        // account, numbered ZH followed by the id padded to six digits; for example, id 42 gives
        // 编号：ZH000042.
        assertEquals(R.mipmap.icon_goods_select_collection, collect(a));
        assertEquals(List.of(String.format("编号：ZH%06d", id)), collected());

        // A second click, more than a second later, removes the collection, and the list falls
        // back to its empty layout.
        assertEquals(R.mipmap.icon_goods_unselect_collection, collect(a));
        assertEquals(List.of(), collected());

        // Asserted right after the click with no idling, so the ShareDialog must already be
        // showing.
        a.findViewById(R.id.ll_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
