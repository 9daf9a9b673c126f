/*
 * Logs in a fresh owner for each test, seeds accounts, orders, refunds and renters as JSON rows in
 * StandIn's store, then drives the owner's screens and checks both the views and the stored rows.
 * Helpers return the seeded ids, force RecyclerViews to lay out so their rows can be read, pick a
 * ViewPager's fragment page, and wait for toasts, dialogs or fields that an asynchronous server
 * answer fills. The tests cover the order manager tabs and row actions, publishing and editing an
 * account with pictures, the refund list with complaints, and buying top placement and popularity
 * from the balance.
 */
package com.cloud.zuhao.ui;

import static com.cloud.zuhao.StandIn.found;
import static com.cloud.zuhao.StandIn.idleUntil;
import static com.cloud.zuhao.StandIn.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.ui.account_audit.AccountAuditActivity;
import com.cloud.zuhao.ui.order_manager.ComplaintsTenantsActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.MasterRefundManagerActivity;
import com.cloud.zuhao.ui.prop.PopularityPromotionActivity;
import com.cloud.zuhao.ui.prop.PopularityPromotionRecordActivity;
import com.cloud.zuhao.ui.prop.TopAccountActivity;
import com.cloud.zuhao.ui.prop.TopAccountRecordActivity;
import com.cloud.zuhao.ui.prop.dialog.BuyPopularityPromotionDialog;
import com.cloud.zuhao.ui.prop.dialog.BuyTopAccountDialog;
import com.cloud.zuhao.ui.publishing_editor.PublishOrEditorActivity;
import com.cloud.zuhao.ui.publishing_editor.PublishPendingReviewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

/** A new account owner at the order manager, publishing, audit, complaint, promotion and refund screens. */
@RunWith(RobolectricTestRunner.class)
public class OwnerScreensTest {

    /**
     * Seconds since the epoch. Every seeded row uses it for its times, and account usernames and
     * order ids use it as a per-run suffix.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    /**
     * Counter appended to order ids. It is static, so ids keep rising across all tests in the
     * class.
     */
    private static int orders;

    /** An account of the owner (王者荣耀) in this state; returns its id. */
    private static int account(int owner, String title, int state, int loginType) {
        // Prices and most fields are fixed. In these tests, state 2 or 4 puts the account on the
        // on-shelf tab and state 3 on the off-shelf tab, and loginType 1 marks the quick-login
        // account.
        return StandIn.add("accounts", "{\"userId\":" + owner + ",\"gameId\":1,\"gameName\":\"王者荣耀\",\"system\":1,\"area\":\"安卓QQ\","
                + "\"regional\":\"手Q1区\",\"title\":\"" + title + "\",\"username\":\"qq" + NOW + "\",\"password\":\"old-pass\",\"state\":" + state
                + ",\"loginType\":" + loginType + ",\"hourMin\":1,\"oneHour\":2,\"fiveHour\":9,\"tenHour\":17,\"dayHour\":35,\"weekHour\":180,"
                + "\"isTop\":0,\"monthSales\":0,\"createTime\":" + NOW + "}");
    }

    /** An order of the account by the renter in this state; returns its id. */
    private static int order(int owner, int accountId, int renter, int state, String title) {
        // The pre-increment makes the first order id end in 1 and gives each later one a new
        // suffix. The rental runs from NOW to NOW+7200, two hours, which the refund row shows as
        // its duration.
        return StandIn.add("orders", "{\"orderId\":\"ZH" + NOW + ++orders + "\",\"accountId\":" + accountId + ",\"accountUserId\":" + owner
                + ",\"userId\":" + renter + ",\"gameId\":1,\"gameName\":\"王者荣耀\",\"gameImg\":\"\",\"accountTitle\":\"" + title + "\","
                + "\"username\":\"qq1\",\"password\":\"old-pass\",\"amount\":6,\"deposit\":10,\"hours\":2,\"renewalHour\":0,\"startTime\":" + NOW
                + ",\"endTime\":" + (NOW + 7200) + ",\"createTime\":" + NOW + ",\"orderState\":" + state + ",\"changeAmount\":6,\"income\":6}");
    }

    /** The renter's pending refund of the order. */
    private static void refund(int owner, int orderId, int renter) {
        // State 1 is the pending refund that the refund list shows as awaiting review; its amount
        // 6 shows as ￥6.00.
        StandIn.add("refunds", "{\"orderId\":" + orderId + ",\"userId\":" + renter + ",\"accountUserId\":" + owner + ",\"reason\":\"2\","
                + "\"desc\":\"登不上\",\"images\":\"\",\"amount\":6,\"applyTime\":" + NOW + ",\"stateTime\":" + NOW + ",\"state\":1,\"applyType\":1}");
    }

    private static int renter(String phone) {
        // A renter with no money; the store assigns the id and add returns it.
        return StandIn.add("users", "{\"username\":\"" + phone + "\",\"nickname\":\"租客\",\"phone\":\"" + phone + "\",\"money\":0}");
    }

    /** A row of the stand-in's store, as JSON text. */
    private static String row(String list, String field, Object value) throws Exception {
        // String.valueOf turns a missing row into the text null, so the contains checks made on it
        // fail instead of throwing.
        return String.valueOf(found(list, field, value));
    }

    /** The view of the pager's page (its fragment), shown. */
    private static View page(FragmentActivity a, int page) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Idling the main looper lets the pager attach the fragment for the new item before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the fragment of the page just shown.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    /** The list's rows laid out (none while the status layout stands in for the list). */
    private static List<View> rows(View root) {
        List<View> rows = new ArrayList<>();
        // The root may be the list itself, a view containing it, or null; null, or a root without
        // a recyclerView, gives no rows.
        RecyclerView list = root == null || root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerView);
        if (list != null) {
            // Measuring and laying out by hand in a 1000 by 5000 box makes the list attach its
            // rows now, so its children can be counted even where no layout pass has run.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View root, int id) {
        // A missing root or view reads as empty text, so polls on it keep going instead of
        // throwing.
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Collects the text of every TextView under the view, depth first, so tab labels can be
     * matched without knowing how the indicator nests them.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list's rows' titles, once the list shows n rows. */
    private static List<String> titles(View root, int n) throws InterruptedException {
        // Polls until exactly n rows are laid out, then reads each row's tv_title in display
        // order.
        idleUntil(() -> rows(root).size() == n, 5000);
        List<String> titles = new ArrayList<>();
        for (View row : rows(root)) {
            titles.add(text(row, R.id.tv_title));
        }
        return titles;
    }

    /** Waits until the screen's field (a list its server answer fills) is set. */
    private static void waitForField(Activity screen, String name) throws Exception {
        // getDeclaredField looks only in the screen's own class, so the field must be declared
        // there and not inherited.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The field stays null until the answer fills it, so the poll ends at the first non-null
        // value.
        idleUntil(() -> {
            try {
                return field.get(screen) != null;
            } catch (IllegalAccessException e) {
                // The poll's lambda cannot throw the checked exception, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }, 5000);
    }

    private static View dialog() {
        // The decor view of the newest dialog, so lookups reach whichever sheet or confirm opened
        // last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String toast(Runnable action) throws InterruptedException {
        // Clearing first keeps an earlier toast from ending the wait. The action may be empty when
        // an earlier click already sent the request whose toast has not yet come.
        ShadowToast.reset();
        action.run();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void orderManagerTabsWithCountsAndTheRowActions() throws Exception {
        // The second argument is the starting balance: zero here, and 20 in the buying test, where
        // one 5.00 purchase leaves 15.
        int me = StandIn.loginNewUser("13600013001", 0);
        int renter = renter("13600013002");
        int rented = account(me, "出租中的号", 4, 0);
        // Seeds one renting order (state 0), two finished orders (state 1) with a pending refund
        // on the second, one account on the shelf, and two off it, one of them quick-login.
        order(me, rented, renter, 0, "出租中的号");
        order(me, rented, renter, 1, "租完的号");
        int refunded = order(me, rented, renter, 1, "退款的号");
        refund(me, refunded, renter);
        int on = account(me, "上架的号", 2, 0);
        int quick = account(me, "快速上号的号", 3, 1);
        int off = account(me, "下架的号", 3, 0);
        MasterOrderManagerActivity a = Robolectric.buildActivity(MasterOrderManagerActivity.class).setup().get();
        View indicator = a.findViewById(R.id.magic_indicator);
        // Each tab label joins the title and its count: 1 renting, 2 finished, 1 refund, 2 on the
        // shelf (states 2 and 4) and 2 off it.
        String[] tabs = {"出租中1", "出租完成2", "退款管理1", "已上架2", "已下架2"};
        // Expected rows per tab come newest-seeded first; for example, the refunded order, seeded
        // after 租完的号, leads the finished list.
        List<List<String>> lists = List.of(List.of("出租中的号"), List.of("退款的号", "租完的号"), List.of("退款的号"), List.of("上架的号", "出租中的号"),
                List.of("下架的号", "快速上号的号"));
        // Pages are visited from last to first. On each one its rows are awaited, then the
        // indicator is polled until it carries that tab's count.
        for (int i = 4; i >= 0; i--) {
            View tab = page(a, i);
            assertEquals(lists.get(i), titles(tab, lists.get(i).size()));
            String count = tabs[i];
            idleUntil(() -> texts(indicator).contains(count), 5000);
            assertTrue(count, texts(indicator).contains(count));
        }

        // Renting: remarks on the row's account; block the renter.
        View renting = page(a, 0);
        // The remarks dialog's confirm saves the text on the row's account, as notes in the store,
        // and the row then shows it.
        rows(renting).get(0).findViewById(R.id.tv_remarks).performClick();
        ((EditText) dialog().findViewById(R.id.et_remarks)).setText("周末常租");
        dialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> text(rows(renting).get(0), R.id.tv_remarks).equals("周末常租"), 5000);
        assertTrue(row("accounts", "id", rented).contains("\"notes\":\"周末常租\""));
        // The more sheet's block entry opens a confirm, and confirming must toast the block
        // success.
        rows(renting).get(0).findViewById(R.id.tv_more).performClick();
        dialog().findViewById(R.id.ll_block).performClick();
        assertEquals("拉黑成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));

        // On the shelf: take it off; it moves to the off-shelf list.
        View upper = page(a, 3);
        // Row 0 of the on-shelf list is 上架的号. Confirming takes it off, and it then comes last in
        // the off-shelf list, which keeps the seeding order rather than the order of moves.
        rows(upper).get(0).findViewById(R.id.tv_more).performClick();
        assertEquals("下架成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        View lower = page(a, 4);
        assertEquals(List.of("下架的号", "快速上号的号", "上架的号"), titles(lower, 3));

        // Off the shelf: price change of the quick-login account, password change, delete, and on the shelf again.
        more(lower, 1).findViewById(R.id.ll_price_change).performClick();
        ((EditText) dialog().findViewById(R.id.et_money)).setText("3.5");
        assertEquals("改价成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        // The list reloads after the change, so the wait needs both the three rows and the new
        // price at once.
        idleUntil(() -> rows(lower).size() == 3 && text(rows(lower).get(1), R.id.tv_money).equals("￥3.50"), 5000);
        assertEquals("￥3.50", text(rows(lower).get(1), R.id.tv_money));
        // On row 0 (下架的号) the copy button is clicked before confirm, as in the dialog test, so
        // confirm saves the generated password read from tv_password, which the store row must
        // then hold.
        more(lower, 0).findViewById(R.id.ll_update_password).performClick();
        dialog().findViewById(R.id.tv_password_copy).performClick();
        String pass = text(dialog(), R.id.tv_password);
        assertEquals("修改成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        assertTrue(row("accounts", "id", off).contains("\"password\":\"" + pass + "\""));
        // Deleting 下架的号 leaves the quick-login account and the account taken off earlier.
        more(lower, 0).findViewById(R.id.ll_delete).performClick();
        assertEquals("删除成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        assertEquals(List.of("快速上号的号", "上架的号"), titles(lower, 2));
        // The click already sends the request to put the account back on the shelf, so the empty
        // action only waits for the success toast.
        more(lower, 1).findViewById(R.id.ll_put_on_the_shelves).performClick();
        assertEquals("上架成功", toast(() -> { }));
        assertEquals(List.of("快速上号的号"), titles(lower, 1));
        // 上架的号 returns to the on-shelf tab ahead of the rented account, and its stored state is 2
        // again.
        assertEquals(List.of("上架的号", "出租中的号"), titles(page(a, 3), 2));
        assertTrue(row("accounts", "id", on).contains("\"state\":2"));
        assertTrue(row("accounts", "id", quick).contains("\"oneHour\":3.5"));

        // An account of a game that must be preheated first (a partner's, game 2) stays off the shelf when the preheat fails.
        int partner = account(me, "要预热的号", 3, 0);
        set("accounts", partner, "gameId", 2);
        ((SmartRefreshLayout) lower.findViewById(R.id.refreshLayout)).autoRefresh();
        assertEquals(List.of("要预热的号", "快速上号的号"), titles(lower, 2));
        more(lower, 0).findViewById(R.id.ll_put_on_the_shelves).performClick();
        // Only a toast is awaited and its text is not checked; the test requires the stored state
        // to stay 3.
        toast(() -> { });
        assertTrue(row("accounts", "id", partner).contains("\"state\":3"));
    }

    /** Opens the row's "more" sheet (GoodsOperationDialog) once the row is there. */
    private static View more(View list, int row) throws InterruptedException {
        // Waits until the row exists, because the lists reload after each action.
        idleUntil(() -> rows(list).size() > row, 5000);
        rows(list).get(row).findViewById(R.id.tv_more).performClick();
        return dialog();
    }

    /** A picture file the picker hands back. */
    private static Uri picture(Activity a, String name, int color) throws Exception {
        // Writes a solid 60 by 40 PNG into the cache directory and returns its file Uri, which the
        // screens read as a picked image.
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap shot = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            shot.eraseColor(color);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Clicks the row of the list in the latest dialog (SelectAttributeDialog, ...). */
    private static void choose(int row) {
        // rows finds the recyclerView inside the newest dialog's decor view, and the row at this
        // index is clicked.
        rows(dialog()).get(row).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void publishingAnAccountWithPicturesThenAuditListAndEditing() throws Exception {
        StandIn.loginNewUser("13600013101", 0);
        Intent intent = new Intent().putExtra("key_game_id", "1").putExtra("key_game_name", "王者荣耀").putExtra("key_type", 1);
        PublishOrEditorActivity a = Robolectric.buildActivity(PublishOrEditorActivity.class, intent).setup().get();
        // The form is ready once the server name is prefilled and the gun-skin row is hidden; for
        // game 1 the heroes row shows instead.
        idleUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_select_server).isEmpty()
                && a.findViewById(R.id.rl_gun_skin_number).getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_heroes_number).getVisibility());
        a.findViewById(R.id.rl_select_system).performClick();
        choose(1);
        a.findViewById(R.id.rl_select_area).performClick();
        choose(0);
        a.findViewById(R.id.rl_select_server).performClick();
        choose(1);
        // Indexes 1, 0 and 1 in the three pickers give 苹果, 安卓QQ and 手Q2区.
        assertEquals("苹果 安卓QQ 手Q2区", text(a.getWindow().getDecorView(), R.id.tv_system) + " "
                + text(a.getWindow().getDecorView(), R.id.tv_select_area) + " " + text(a.getWindow().getDecorView(), R.id.tv_select_server));
        type(a, R.id.et_nickname, "露娜小号");
        type(a, R.id.et_username, "qq313101");
        type(a, R.id.et_password, "pw313101");
        type(a, R.id.et_repeat_password, "pw313101");
        type(a, R.id.et_title, "新发布 全英雄");
        type(a, R.id.et_content, "可排位，勿改密");
        type(a, R.id.et_heroes_number, "60");
        type(a, R.id.et_skin_number, "45");
        a.findViewById(R.id.sb_deposit).performClick();
        type(a, R.id.et_deposit, "20");
        a.findViewById(R.id.tv_starting_number).performClick();
        // Index 1 of the starting-number picker stores 1, which the edit form later shows.
        choose(1);
        type(a, R.id.et_starting_time, "2");
        type(a, R.id.et_rent, "3");
        // With a rent of 3 per hour, the five-hour price derives as 3 × 5 = 15.00; the edit form
        // later shows the week as 3 × 168 = 504.00.
        assertEquals("15.00", text(a.getWindow().getDecorView(), R.id.et_five_hours));

        View images = a.findViewById(R.id.recyclerView_select_image);
        // Row 0 of the image list starts the picker, and the answer carries three pictures as
        // ClipData items. This gives four rows: three pictures and the slot that adds another.
        rows(images).get(0).performClick();
        ClipData clip = ClipData.newRawUri("shots", picture(a, "p1.png", Color.RED));
        clip.addItem(new ClipData.Item(picture(a, "p2.png", Color.GREEN)));
        clip.addItem(new ClipData.Item(picture(a, "p3.png", Color.BLUE)));
        Intent picker = new Intent();
        picker.setClipData(clip);
        // The picker's started intent is answered directly with RESULT_OK and the chosen data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picker);
        assertEquals(4, rows(images).size());
        a.findViewById(R.id.rl_select_activity).performClick();
        // Activities 2 and 4 come back from the selection screen; the edit form later counts them
        // as two.
        Intent chosen = new Intent().putStringArrayListExtra(PublishOrEditorActivity.KEY_GET_ACTIVITY, new ArrayList<>(List.of("2", "4")));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);

        a.findViewById(R.id.tv_confirm).performClick();
        // Publishing waits longer because pictures are sent first. Success finishes the form and
        // starts the pending-review screen.
        idleUntil(a::isFinishing, 10000);
        assertEquals(PublishPendingReviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // key_jump_page 1 opens the audit screen on its waiting page, where the new account is the
        // only row.
        AccountAuditActivity audit = Robolectric.buildActivity(AccountAuditActivity.class, new Intent().putExtra("key_jump_page", 1)).setup().get();
        View waiting = page(audit, 1);
        assertEquals(List.of("新发布 全英雄"), titles(waiting, 1));
        RecyclerView list = waiting.findViewById(R.id.recyclerView);
        // The published account's id is read from the adapter's data, because no seeding returned
        // it.
        int id = ((AccountAuditBean.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).id;

        // The review refuses it: the 未通过 list's edit button opens it with its data back.
        set("accounts", id, "state", 6);
        // A new audit screen on page 0 loads again from the server, so it sees the refused state.
        AccountAuditActivity refused = Robolectric.buildActivity(AccountAuditActivity.class, new Intent().putExtra("key_jump_page", 0)).setup().get();
        View rejected = page(refused, 0);
        assertEquals(List.of("新发布 全英雄"), titles(rejected, 1));
        rows(rejected).get(0).findViewById(R.id.tv_editor).performClick();
        // The intent started by the edit button is used to build a new editor, which loads the
        // account's data.
        PublishOrEditorActivity e = Robolectric.buildActivity(PublishOrEditorActivity.class, shadowOf(refused).getNextStartedActivity()).setup().get();
        View v = e.getWindow().getDecorView();
        idleUntil(() -> text(v, R.id.et_title).equals("新发布 全英雄"), 5000);
        List<String> shown = new ArrayList<>();
        // Every field is read back to check that the editor restores all that was published, with
        // the deposit and prices in two decimals.
        for (int field : new int[]{R.id.tv_title, R.id.tv_system, R.id.tv_select_area, R.id.tv_select_server, R.id.et_nickname,
                R.id.et_username, R.id.et_password, R.id.et_content, R.id.et_heroes_number, R.id.et_skin_number, R.id.et_deposit,
                R.id.tv_starting_number, R.id.et_starting_time, R.id.et_rent, R.id.et_week_hours, R.id.tv_activity_num}) {
            shown.add(text(v, field));
        }
        assertEquals(List.of("修改账号资料", "苹果", "安卓QQ", "手Q2区", "露娜小号", "qq313101", "pw313101", "可排位，勿改密", "60", "45",
                "20.00", "1", "2", "3.00", "504.00", "参与了2项互动"), shown);
        assertEquals(4, rows(e.findViewById(R.id.recyclerView_select_image)).size());

        // A new title and a fourth picture: the three kept pictures are saved with the uploaded one.
        type(e, R.id.et_title, "改过 全英雄");
        type(e, R.id.et_repeat_password, "pw313101");
        // With three kept pictures, row 3 is the add slot. Its picker answers with a single Uri in
        // data rather than ClipData.
        rows(e.findViewById(R.id.recyclerView_select_image)).get(3).performClick();
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture(e, "p4.png", Color.BLACK)));
        e.findViewById(R.id.tv_confirm).performClick();
        idleUntil(e::isFinishing, 10000);
        String saved = row("accounts", "id", id);
        // The saved imgs must be exactly four quoted URLs containing /files/: the three kept
        // pictures and the upload.
        assertTrue(saved, saved.contains("\"title\":\"改过 全英雄\"") && saved.matches(".*\"imgs\":\\[(\"[^\"]+/files/[^\"]+\",?){4}\\].*"));
    }

    @Test
    public void refundListOfTheOwnersAccountsAndAComplaintAboutTheRenterOnce() throws Exception {
        int me = StandIn.loginNewUser("13600013201", 0);
        int renter = renter("13600013202");
        int accountId = account(me, "被投诉的号", 2, 0);
        // An order in state 2 with a pending refund is the refund list's only row: a renter's
        // appeal awaiting review, 2 hours, ￥6.00.
        int orderId = order(me, accountId, renter, 2, "被投诉的号");
        refund(me, orderId, renter);
        MasterRefundManagerActivity a = Robolectric.buildActivity(MasterRefundManagerActivity.class).setup().get();
        View list = a.getWindow().getDecorView();
        assertEquals(List.of("被投诉的号"), titles(list, 1));
        View refund = rows(list).get(0);
        assertEquals(List.of("租客申诉", "待审核", "2小时", "￥6.00"), List.of(text(refund, R.id.tv_status), text(refund, R.id.tv_result),
                text(refund, R.id.tv_duration), text(refund, R.id.tv_money)));

        refund.findViewById(R.id.tv_complaint).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ComplaintsTenantsActivity c = Robolectric.buildActivity(ComplaintsTenantsActivity.class, next).setup().get();
        c.findViewById(R.id.ll_reason).performClick();
        // Reason index 2 shows this text and is stored as reason "3".
        choose(2);
        assertEquals("恶意使用第三方软件或非法软件", text(c.getWindow().getDecorView(), R.id.tv_reason));
        type(c, R.id.et_content, "开挂被封");
        type(c, R.id.et_password, "game-pass");
        // Without a picture the form refuses to submit and shows the picture-count toast.
        assertEquals("请按要求上传规定图片数量", toast(() -> c.findViewById(R.id.tv_confirm).performClick()));
        rows(c.findViewById(R.id.recyclerView_select_image)).get(0).performClick();
        Intent picked = new Intent().setData(picture(c, "proof.png", Color.YELLOW));
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // With one picture the complaint is accepted and the form finishes.
        assertEquals("投诉已提交，请等待平台审核", toast(() -> c.findViewById(R.id.tv_confirm).performClick()));
        assertTrue(c.isFinishing());
        // The complaint becomes a second row, listed first as the owner's appeal. Its store row
        // keeps the password as pswd and one image URL on the local server's /files path.
        assertEquals(List.of("被投诉的号", "被投诉的号"), titles(list, 2));
        assertEquals("号主申诉", text(rows(list).get(0), R.id.tv_status));
        String complaint = row("refunds", "desc", "开挂被封");
        assertTrue(complaint, complaint.contains("\"reason\":\"3\"") && complaint.contains("\"pswd\":\"game-pass\"")
                && complaint.matches(".*\"images\":\"http://127.0.0.1:\\d+/files/[^,\"]+\".*"));

        // A second complaint about the order while the first is under review is refused; the form stays.
        rows(list).get(1).findViewById(R.id.tv_complaint).performClick();
        ComplaintsTenantsActivity again = Robolectric.buildActivity(ComplaintsTenantsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.ll_reason).performClick();
        choose(2);
        type(again, R.id.et_content, "又开挂");
        type(again, R.id.et_password, "game-pass");
        rows(again.findViewById(R.id.recyclerView_select_image)).get(0).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture(again, "proof2.png", Color.CYAN)));
        // This time the refusal toast shows and the form does not finish.
        assertEquals("该订单的投诉正在审核中", toast(() -> again.findViewById(R.id.tv_confirm).performClick()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void buyingTopAndPopularityFromTheBalanceTheirRecordsAndTooLittleLeft() throws Exception {
        int me = StandIn.loginNewUser("13600013301", 20);
        account(me, "置顶的号", 2, 0);
        account(me, "推广的号", 2, 0);
        TopAccountActivity top = Robolectric.buildActivity(TopAccountActivity.class).setup().get();
        View v = top.getWindow().getDecorView();
        // Newest first, so the promoted account, seeded second, leads the list.
        assertEquals(List.of("推广的号", "置顶的号"), titles(v, 2));
        rows(v).get(1).performClick();
        // Row 1, 置顶的号, is chosen, and the package list is awaited through its field before buying.
        waitForField(top, "mBuySetMealBean");
        top.findViewById(R.id.tv_buy_hot).performClick();
        // The buy dialog appears after the click, so it is polled for by type.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyTopAccountDialog, 5000);
        choose(1);
        // Package index 1 costs 5.00 for one account, and paying it takes the balance from 20 to
        // 15.
        assertEquals("￥5.00", text(dialog(), R.id.tv_total_money));
        dialog().findViewById(R.id.tv_buy).performClick();
        // Buy opens a confirm asking about the top purchase; only that confirm charges the
        // balance.
        assertEquals("确定购买置顶吗？", text(dialog(), R.id.tv_content));
        assertEquals("购买成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        assertTrue(row("users", "id", me).contains("\"money\":15.0"));
        top.findViewById(R.id.tv_record).performClick();
        View records = Robolectric.buildActivity(TopAccountRecordActivity.class, shadowOf(top).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        assertEquals(List.of("置顶的号"), titles(records, 1));
        // The record lists the topped account with its 360 minutes.
        assertEquals("置顶时间360分钟", text(rows(records).get(0), R.id.tv_duration));

        PopularityPromotionActivity hot = Robolectric.buildActivity(PopularityPromotionActivity.class).setup().get();
        View h = hot.getWindow().getDecorView();
        // titles waits for both rows; the one-day package list is then awaited before selecting
        // all.
        titles(h, 2);
        waitForField(hot, "mOneDayList");
        hot.findViewById(R.id.ll_all_select).performClick();
        hot.findViewById(R.id.tv_buy_hot).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyPopularityPromotionDialog, 5000);
        rows(dialog().findViewById(R.id.recyclerView_hot)).get(1).performClick();
        // Select-all covers both accounts and option 1 totals ￥8.00, so 15 − 8 leaves 7.
        assertEquals("￥8.00", text(dialog(), R.id.tv_total_money));
        dialog().findViewById(R.id.tv_buy).performClick();
        assertEquals("购买成功", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        assertTrue(row("users", "id", me).contains("\"money\":7.0"));
        hot.findViewById(R.id.tv_record).performClick();
        View bought = Robolectric.buildActivity(PopularityPromotionRecordActivity.class, shadowOf(hot).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        assertEquals(List.of("置顶的号", "推广的号"), titles(bought, 2));
        // Both accounts appear in the record, the first row with 1000 popularity.
        assertEquals("1000人气", text(rows(bought).get(0), R.id.tv_duration));

        // Topping both for 5.00 each is more than the 7.00 left: refused, the balance stays.
        titles(v, 2);
        top.findViewById(R.id.ll_all_select).performClick();
        top.findViewById(R.id.tv_buy_hot).performClick();
        // The earlier top dialog may still be the latest one, so the wait also needs the dialog to
        // be showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyTopAccountDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        choose(1);
        // Two accounts at 5.00 each total 10.00, more than the 7.00 left.
        assertEquals("￥10.00", text(dialog(), R.id.tv_total_money));
        dialog().findViewById(R.id.tv_buy).performClick();
        assertEquals("余额不足，请先充值", toast(() -> dialog().findViewById(R.id.tv_confirm).performClick()));
        // The refused purchase leaves the stored balance at 7.0.
        assertTrue(row("users", "id", me).contains("\"money\":7.0"));
    }
}
