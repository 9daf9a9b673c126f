/*
 * Seeds a game that belongs to the test alone, with its accounts, in StandIn. It then works the
 * goods lists as a user would: the home screen's rent tab, the game's platform dialog, and
 * GameGoodsListActivity with its filter bar, popups and SmartRefreshLayout paging. A second test
 * opens the discount and high-end lists from the home icons. titles waits for the adapter to hold
 * n items, lays the list out and reads each row's title, so every check names the row count it
 * expects.
 */
package com.cloud.zuhao.ui.game_goods_list;

import static android.os.Looper.getMainLooper;
import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberMultipleBean;
import com.cloud.zuhao.ui.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A game's goods list with its filters and paging, and the discount and high-end lists, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    /**
     * more is appended raw after hourMin, so it must be empty or begin with a comma. Every account
     * is seeded with state 2.
     */
    private static void account(int game, int system, String server, double price, String title, String more) {
        StandIn.add("accounts", "{\"userId\":1,\"gameId\":" + game + ",\"gameName\":\"筛选测试游戏\",\"system\":" + system
                + ",\"area\":\"安卓QQ\",\"regional\":\"" + server + "\",\"title\":\"" + title + "\",\"state\":2,\"oneHour\":"
                + price + ",\"hourMin\":1" + more + "}");
    }

    /** The titles of the list's rows once the status layout has given it back and it holds n rows. */
    private static List<String> titles(Activity a, int n) throws InterruptedException {
        // Waits on the adapter count rather than on laid-out children, so the wait can pass before
        // layout.
        idleUntil(() -> a.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == n, 5000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh layout's header and footer settle
        // Laying the list out at 8000 high makes it create child views for the rows that fit, and
        // the loop reads those.
        RecyclerView list = layout(a.findViewById(R.id.recyclerView));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().trim());
        }
        return titles;
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    private static void click(Activity a, int listId, int position) {
        // position is an adapter position. The list is laid out first so that its view holder
        // exists.
        layout(a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A game of the test's own, so that its accounts show in no other test's lists. */
    private static int game(String name) {
        // Returns the new game's id. Its one area holds two servers, which the server filter uses.
        return StandIn.add("games", "{\"name\":\"" + name + "\",\"type\":1,\"isHot\":0,\"sort\":90,\"changePrice\":0,"
                + "\"areas\":[{\"area\":\"安卓QQ\",\"list\":[\"一服\",\"二服\"]}],\"attributes\":[]}");
    }

    @Test
    public void gameListFiltersSortsPagesAndRefreshes() throws Exception {
        StandIn.start();
        int game = game("筛选测试游戏");
        // 21 Android accounts priced 2 in the first server. With the 二服 account there are 22
        // Android accounts, which page as 10, 20 and 22.
        for (int i = 1; i <= 21; i++) {
            account(game, 1, "一服", 2, "一服安卓" + i, "");
        }
        account(game, 1, "二服", 8, "二服贵号", "");
        // The only iOS account, which is absent from the Android list.
        account(game, 2, "一服", 3, "一服苹果", "");
        // the rent tab's 手游 page, the game, Android
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_zuhao).performClick();
        // Page 1 of the home pager is the rent tab, and page 1 of that tab's own pager is the
        // mobile games page.
        Fragment rent = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        ((ViewPager) rent.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View mobile = rent.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        idleUntil(() -> mobile.findViewById(R.id.recyclerView) != null, 5000);
        RecyclerView games = layout(mobile.findViewById(R.id.recyclerView));
        int at = 0;
        // Finds this game's adapter position by name. With no match the loop would run past the
        // data and throw.
        while (!"筛选测试游戏".equals(((RentOrHairNumberMultipleBean) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(at)).getName())) {
            at++;
        }
        games.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Choosing Android in the platform dialog starts the goods list.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_android).performClick();
        GameGoodsListActivity a = Robolectric.buildActivity(GameGoodsListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("筛选测试游戏", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // The first page holds 10 of the 22 Android accounts.
        assertEquals(10, titles(a, 10).size());
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        assertEquals(20, titles(a, 20).size());
        refresh.autoLoadMore();
        // The third load brings the last 2, among them the 二服 account.
        assertTrue(titles(a, 22).contains("二服贵号"));
        // This account has the highest monthly sales and is added after the list has loaded.
        account(game, 1, "一服", 2, "新上架的号", ",\"monthSales\":99999");
        refresh.autoRefresh();
        // Refreshing goes back to a first page of 10, which now holds the new account.
        assertTrue(titles(a, 10).contains("新上架的号"));

        click(a, R.id.recyclerView_screen, 3); // 其他: the condition popup
        // Filtering to iOS only leaves the single iOS account.
        a.findViewById(R.id.rb_system_ios).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("一服苹果"), titles(a, 1));
        click(a, R.id.recyclerView_screen, 3);
        a.findViewById(R.id.rb_system_all).performClick();
        a.findViewById(R.id.rb_money_2).performClick(); // 5-10元
        a.findViewById(R.id.tv_confirm).performClick();
        // With all systems and a price of 5 to 10, only the account priced 8 fits. The iOS account
        // at 3 and the Android accounts at 2 fall outside.
        assertEquals(Arrays.asList("二服贵号"), titles(a, 1));
        // The minimum typed next is discarded by the reset. Otherwise 2.5 would hide every account
        // priced 2.
        click(a, R.id.recyclerView_screen, 3);
        ((TextView) a.findViewById(R.id.et_money_min)).setText("2.5");
        a.findViewById(R.id.tv_restart).performClick(); // back to Android at any price
        assertEquals("新上架的号", titles(a, 10).get(0)); // most sold first

        click(a, R.id.recyclerView_screen, 2); // 综合排序, in its popup: 价格从高到低
        // The sort popup is added last to the content view, so its list is found in the content's
        // last child.
        ViewGroup popups = a.findViewById(android.R.id.content);
        layout(popups.getChildAt(popups.getChildCount() - 1).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // At 8, the 二服 account is the dearest.
        assertEquals("二服贵号", titles(a, 10).get(0));

        click(a, R.id.recyclerView_screen, 1); // 服务器
        // In the server popup, position 1 of the right list is 二服, the game's second server.
        click(a, R.id.recyclerView_right, 1);
        assertEquals(Arrays.asList("二服贵号"), titles(a, 1));
    }

    @Test
    public void discountAndHighEndListsShowTheirAccounts() throws Exception {
        StandIn.start();
        int game = game("专区测试游戏");
        // biddingArea 1 is for the discount list and 2 for the high-end list. The high monthly
        // sales put both accounts first.
        account(game, 1, "一服", 1, "特价测试号", ",\"biddingArea\":1,\"monthSales\":99999");
        account(game, 1, "一服", 9, "高端测试号", ",\"biddingArea\":2,\"monthSales\":99999");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] expected = {"特价测试号", "高端测试号"};
        int[] icons = {R.id.iv_activity_left, R.id.iv_activity_right};
        // The left icon opens the discount list and the right icon the high-end list. Each list
        // must show its own account first and never the other's.
        for (int i = 0; i < 2; i++) {
            home.findViewById(icons[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            Activity a = Robolectric.buildActivity(DiscountOrHighEndGoodsListActivity.class, intent).setup().get();
            assertEquals(i == 0 ? "特价专区" : "高端专区", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
            // The list may also hold accounts of other games, so this waits for any rows and then
            // hands the count found to titles.
            idleUntil(() -> a.findViewById(R.id.recyclerView) != null
                    && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0, 5000);
            List<String> titles = titles(a, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            assertEquals(expected[i], titles.get(0));
            assertFalse(titles.contains(expected[1 - i]));
        }
    }
}
