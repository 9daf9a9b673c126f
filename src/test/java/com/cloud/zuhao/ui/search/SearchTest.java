/*
 * Exercises the search flow: a keyword search, the search history and the empty result. The search
 * field holds one SearchActivity controller for the whole test. Each search() call types into it,
 * takes the started results intent and builds a SearchResultActivity from it, so results screens
 * come and go while the search screen stays. history() reads the label views in order, and text()
 * gathers only visible texts to detect the empty view.
 */
package com.cloud.zuhao.ui.search;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.zuhao.R;
import com.cloud.zuhao.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching from the search screen: the results, the history and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Kept as a controller, not the activity, so search() can drive its pause and resume.
     */
    private ActivityController<SearchActivity> search;

    /** Searches the word from the search screen and opens the results it asks for, back at the search screen after. */
    private SearchResultActivity search(String word) {
        ((TextView) search.get().findViewById(R.id.et_search)).setText(word);
        search.get().findViewById(R.id.tv_serach).performClick();
        // The results screen receives the keyword through the intent the search screen started.
        Intent intent = shadowOf(search.get()).getNextStartedActivity();
        // Pauses and resumes the search screen as if returning from the results, before history()
        // reads its labels.
        search.pause().resume();
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** The title of the one row the results show. */
    private static String onlyTitle(SearchResultActivity found) throws InterruptedException {
        // Waits until the adapter holds exactly one item, then lays the list out so that row has a
        // view.
        idleUntil(() -> found.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) found.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1, 5000);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().trim();
    }

    /**
     * The labels' texts in display order, newest search first.
     */
    private List<String> history() {
        ViewGroup labels = search.get().findViewById(R.id.stackLabelView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void keywordInTitleOrGameNameShowsResultsJoinsTheHistoryOnceAtTheTopAndAnUnknownWordShowsTheEmptyView() throws Exception {
        StandIn.start();
        // A new game and an account whose title and game name both contain the keyword, so each
        // search below can find it.
        int game = StandIn.add("games", "{\"name\":\"星海游戏\",\"type\":1,\"isHot\":0,\"sort\":91,\"changePrice\":0,\"areas\":[]}");
        StandIn.add("accounts", "{\"userId\":1,\"gameId\":" + game + ",\"gameName\":\"星海游戏\",\"system\":1,\"area\":\"安卓QQ\","
                + "\"regional\":\"一服\",\"title\":\"星海搜索号\",\"state\":2,\"oneHour\":2,\"hourMin\":1}");
        search = Robolectric.buildActivity(SearchActivity.class).setup();
        assertEquals("星海搜索号", onlyTitle(search("星海搜索")));

        search("李白");
        search("星海搜索");
        // Repeating "星海搜索" moves it to the top instead of adding it twice: the order is newest
        // first with no duplicates.
        assertEquals(Arrays.asList("星海搜索", "李白"), history());
        search.get().findViewById(R.id.ll_delete).performClick();
        // Clearing the history asks for confirmation; once confirmed, the labels are gone and the
        // history section is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, history().size());
        assertEquals(View.GONE, search.get().findViewById(R.id.ll_search_history).getVisibility());

        assertEquals("星海搜索号", onlyTitle(search("星海游戏")));   // found by its game's name

        SearchResultActivity none = search("没有这种账号");
        idleUntil(() -> text(none.getWindow().getDecorView()).contains("暂无数据"), 5000);
        // With no match, the empty view takes the list's place, so the RecyclerView is not in the
        // window.
        assertNull(none.findViewById(R.id.recyclerView));
    }

    private static List<String> text(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, so hidden placeholder text cannot satisfy the empty-view
        // wait.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
