/*
 * Tests HomeActivity as the launcher. With no stored user it starts LoginActivity; with a
 * logged-in user its five tabs move a ViewPager. Pager pages are found by the FragmentPagerAdapter
 * tag android:switcher:<pager id>:<position>, both in the activity and in a fragment's child
 * manager. list() waits until a RecyclerView appears and holds enough rows, then lays it out so
 * text() can read its rows as children. Data is seeded through StandIn. Rows added after the first
 * load must appear after a pull to refresh.
 */
package com.cloud.zuhao.ui.home;

import static android.os.Looper.getMainLooper;
import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chason.lottieview.LottieTabView;
import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.ui.home.fragment.HomeFragment;
import com.cloud.zuhao.ui.home.fragment.MessagesFragment;
import com.cloud.zuhao.ui.home.fragment.MyFragment;
import com.cloud.zuhao.ui.home.fragment.RentOrHairNumberFragment;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher screen: login over it when nobody is stored, the five tabs, the home page and the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Tab ids in pager order, so TABS[i] selects page i.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_zuhao, R.id.tab_fahao, R.id.tab_message, R.id.tab_my};

    private static HomeActivity home() {
        // Each call builds and resumes a separate activity with its own fragments.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The fragment the pager shows at the position. */
    private static Fragment page(HomeActivity a, int position) {
        // Returns null while the pager has not yet created the page at that position.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The list under the view once the status layout has given it back, with at least n rows laid out. */
    private static RecyclerView list(View root, int id, int n) throws InterruptedException {
        // Polls because the list is found only once loading finishes. The null check comes first
        // so getAdapter() is never called on a missing view.
        idleUntil(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount() >= n, 5000);
        RecyclerView list = root.findViewById(id);
        // Laid out at 1000 by 5000 so the rows bind as child views, which text() reads instead of
        // adapter data.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, so it counts only rows that have been laid out. The trim keeps
        // surrounding spaces out of the comparison.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString().trim();
    }

    @Test
    public void freshStartOpensLoginOverHome() {
        StandIn.start();
        // With StandIn freshly started and the stored user cleared, nobody is logged in, so
        // HomeActivity starts LoginActivity on top of itself.
        SharedConstant.clearUserInfoBean();
        HomeActivity a = home();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsPageWithOnlyThatTabSelected() throws Exception {
        StandIn.loginNewUser("13900001301", 0);
        HomeActivity a = home();
        Class<?>[] pages = {HomeFragment.class, RentOrHairNumberFragment.class, RentOrHairNumberFragment.class,
                MessagesFragment.class, MyFragment.class};
        // Visits every tab once and ends on home, so every click moves away from the previous
        // selection, including the final return to page 0.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            a.findViewById(TABS[i]).performClick();
            // A condition that never holds simply idles the main looper for 50 ms so the pager and
            // fragments can settle.
            idleUntil(() -> false, 50);
            assertEquals(i, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
            // Tabs 1 and 2 both use RentOrHairNumberFragment, so the class alone does not tell
            // them apart; the position check above does.
            assertEquals(pages[i], page(a, i).getClass());
            assertTrue(page(a, i).isResumed());
            for (int t = 0; t < TABS.length; t++) {
                // Exactly one LottieTabView is selected: the one just clicked.
                assertEquals(t == i, ((LottieTabView) a.findViewById(TABS[t])).isSelected());
            }
        }
    }

    @Test
    public void homeShowsBannerClassifyAndHotAccountsAndPullingReloadsThem() throws Exception {
        StandIn.loginNewUser("13900001302", 0);
        HomeActivity a = home();
        View home = page(a, 0).getView();
        RecyclerView classify = list(home, R.id.recyclerView_classify, 1);
        Banner<?, ?> banner = home.findViewById(R.id.bn_banner);
        // Counted before the refresh so the added banner can be detected.
        int banners = banner.getRealCount();
        assertTrue(banners >= 2);
        // The classify row starts with 王者农药 and ends with the 全部游戏 entry.
        assertEquals("王者农药", text(classify, 0, R.id.tv_name));
        assertEquals("全部游戏", text(classify, classify.getAdapter().getItemCount() - 1, R.id.tv_name));
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3); // the 火萤仁者 tab
        // The hot list is a child fragment of the home fragment, found with the same tag format in
        // that fragment's child manager after its inner pager moves to position 3.
        View hot = page(a, 0).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        RecyclerView accounts = list(hot, R.id.recyclerView, 1);
        // Row count before the refresh, used below to wait for exactly one more.
        int before = accounts.getAdapter().getItemCount();

        // The banner and account are added after the first load, so they can appear only through
        // the refresh. The checks below expect the new account as the first row.
        StandIn.add("banners", "{\"img\":\"\",\"url\":\"\",\"jumplink\":1,\"jumplinkType\":3}");
        StandIn.add("accounts", "{\"userId\":1,\"gameId\":11,\"gameName\":\"火萤仁者\",\"system\":1,\"area\":\"安卓QQ\","
                + "\"regional\":\"QQ9区\",\"title\":\"刷新后新上架\",\"state\":2,\"oneHour\":2,\"hourMin\":1,\"isTop\":1,\"monthSales\":9999}");
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull's animation
        // Reads the banner from the view on every poll until the count rises.
        idleUntil(() -> ((Banner<?, ?>) home.findViewById(R.id.bn_banner)).getRealCount() > banners, 5000);
        assertEquals(banners + 1, banner.getRealCount());
        // Waits until the reloaded list holds at least one more row than before the pull.
        RecyclerView reloaded = list(hot, R.id.recyclerView, before + 1);
        assertEquals("刷新后新上架", text(reloaded, 0, R.id.tv_title));
        // Cast to Spanned because the title text carries an ImageSpan in front of the words.
        Spanned title = (Spanned) ((TextView) reloaded.getChildAt(0).findViewById(R.id.tv_title)).getText();
        assertEquals(1, title.getSpanEnd(title.getSpans(0, title.length(), ImageSpan.class)[0])); // the hot icon stays before the title
    }

    @Test
    public void messagesListTheUsersTradeAndInteractiveMessages() throws Exception {
        int me = StandIn.loginNewUser("13900001303", 0);
        // Two messages for the new user: isInteract 0 should land in the trade list and isInteract
        // 1 in the interactive list.
        StandIn.add("messages", "{\"userId\":" + me + ",\"isInteract\":0,\"type\":1,\"title\":\"租号成功\",\"info\":\"您已租到账号\",\"addtime\":1700000200}");
        StandIn.add("messages", "{\"userId\":" + me + ",\"isInteract\":1,\"type\":11,\"title\":\"活动通知\",\"info\":\"周末特价\",\"addtime\":1700000300}");
        HomeActivity a = home();
        a.findViewById(R.id.tab_message).performClick();
        Fragment messages = page(a, 3);
        // The messages tab keeps its lists as child fragments, trade first. Its single row shows
        // the interactive message is kept out.
        RecyclerView trade = list(messages.getChildFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, 1);
        assertEquals(1, trade.getAdapter().getItemCount());
        assertEquals("租号成功", text(trade, 0, R.id.tv_title));
        // Clicking the interactive entry brings up the second child fragment, which is then read
        // the same way.
        messages.getView().findViewById(R.id.ll_interactive_info).performClick();
        RecyclerView interactive = list(messages.getChildFragmentManager().getFragments().get(1).getView(), R.id.recyclerView, 1);
        assertEquals("活动通知", text(interactive, 0, R.id.tv_title));
    }
}
