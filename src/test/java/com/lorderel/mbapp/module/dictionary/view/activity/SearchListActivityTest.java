/*
 * Covers the search screen: typing and searching, paging results by dragging the list, and opening
 * wiki pages from rows. It also covers the empty result that leads to a demand form and a login
 * round trip, the ten-entry history, hot keyword tags, and a code passed in by intent. The static
 * helpers search, rows and row are also used by MolDetailActivityTest. rows unwraps the
 * HeaderViewListAdapter so that counts and positions refer to results only, and row looks a result
 * up by mol_id among them.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.module.dictionary.DictionaryTestBase;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchListActivityTest extends DictionaryTestBase {

    @Test
    public void aSearchPagesItsResultsAndAWikiRowOpensItsPage() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        // This one-character query has more than one page of results, and the first page holds
        // five rows.
        search(a, "乙");
        ListView list = a.findViewById(R.id.searchResultList);
        waitFor("the first page", () -> rows(list).getCount() == 5);
        // Each drag scrolls toward the end of the list to make it ask for the next page. The
        // condition given to waitFor is always true, so the count check in the loop is what
        // decides when to stop.
        while (rows(list).getCount() < 6) {
            drag(list);
            waitFor("the second page", () -> true);
        }
        // The position of molecule 6 among the result rows serves as both position and id in the
        // click.
        int acetic = row(list, "6");
        list.performItemClick(rows(list).getView(acetic, null, list), acetic, acetic);
        Intent page = next(a, HTMLActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("page/caswiki?id=6"));
        // The query is stored as the first of the last ten history entries loaded for "1".
        assertEquals("乙", DbService.getInstance(a).loadLastTenSearchHistory("1").get(0).getContent());
        // back on the list, the rows still open their pages, and paging goes on from page 3
        list.performItemClick(rows(list).getView(acetic, null, list), acetic, acetic);
        assertEquals(page.getStringExtra("url"), next(a, HTMLActivity.class).getStringExtra("url"));
        // pageIndex reads 3 after two pages have loaded.
        assertEquals(3, a.pageIndex);
    }

    @Test
    public void aRowWhoseTextEndsInTheMarkerOpensItsPage() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        // One compounds_dict result, whose content ends in "...", is set directly with 1 as the
        // second argument. Clicking it must open an HTMLActivity titled with the row's label.
        a.setSearchResult(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{label:'乙酸',content:'Acetic acid...',type:'compounds_dict',mol_id:'6'}", SearchResultInfo.class))), 1);
        ((ListView) a.findViewById(R.id.searchResultList)).performItemClick(null, 0, 0);
        assertEquals("乙酸", next(a, HTMLActivity.class).getStringExtra("title"));
    }

    @Test
    public void aSearchWithoutResultOffersToPostADemand() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        // A query with no match shows the empty view, and its post button opens the demand form
        // with the query as searchCode.
        search(a, "不存在的产品");
        waitFor("the empty view", () -> a.findViewById(R.id.llsearchResultNull).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.postBtn).performClick();
        Intent form = next(a, PublishActivity.class);
        assertEquals("不存在的产品", form.getStringExtra("searchCode"));

        // logged out, posting logs in first; the search then opens the form again
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, form).setup().get();
        publish.findViewById(R.id.submitBtn).performClick();
        // Submitting while logged out sends the form to login with page search and finishes the
        // form.
        Intent login = shadowOf(publish).getNextStartedActivity();
        assertEquals("search", login.getStringExtra("page"));
        assertTrue(publish.isFinishing());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("buyer01");
        ((EditText) screen.findViewById(R.id.et_password)).setText("buyer123");
        screen.findViewById(R.id.btn_login).performClick();
        // Once the login screen finishes, the search screen a opens the demand form again with the
        // same code.
        waitFor("the login", screen::isFinishing);
        assertEquals("不存在的产品", next(a, PublishActivity.class).getStringExtra("searchCode"));
    }

    @Test
    public void theHistoryKeepsTheLastTenAndHotTagsSearch() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        // Eleven searches, each with the one-second pause inside search, are one more than the
        // history keeps.
        for (int i = 1; i <= 11; i++) {
            search(a, "search " + i);
        }
        // After cancleIView is clicked, focus is taken off the field and given back to it.
        a.findViewById(R.id.cancleIView).performClick();
        View field = a.findViewById(R.id.searchCodeEText);
        field.clearFocus();
        field.requestFocus(); // the user taps into the field: the history shows
        ListView history = a.findViewById(R.id.searchHistoryList);
        ListAdapter rows = ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter();
        // Of the eleven queries only ten remain, counted in the wrapped adapter without the
        // header.
        assertEquals(10, rows.getCount());
        history.performItemClick(null, 0, 0);
        // The newest query, search 11, is the first history row, and clicking it fills the field.
        assertEquals("search 11", ((EditText) a.findViewById(R.id.searchCodeEText)).getText().toString());
        a.findViewById(R.id.deleteBtn).performClick();
        // deleteBtn empties the history, so the empty-history text shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.textHisNull).getVisibility());

        ViewGroup hot = a.findViewById(R.id.hotsearchgroup);
        // A page shows six hot keywords, and changeBtn loads the next page, whose first tag is the
        // text checked.
        waitFor("hot keywords", () -> hot.getChildCount() == 6);
        a.findViewById(R.id.changeBtn).performClick();
        waitFor("the next hot page", () -> "苯".equals(((TextView) hot.getChildAt(0)).getText().toString()));
        hot.getChildAt(0).performClick();
        ListView list = a.findViewById(R.id.searchResultList);
        // Clicking a tag runs a search whose results include molecule 7.
        waitFor("results of the tag", () -> rows(list).getCount() > 0 && row(list, "7") >= 0);
    }

    @Test
    public void aCodeFromALinkOpensTheMoleculePage() {
        Intent intent = new Intent().putExtra("searchCode", "64-17-5").putExtra("searchWiki", "searchWiki");
        SearchListActivity a = open(SearchListActivity.class, intent);
        assertEquals("64-17-5", ((EditText) a.findViewById(R.id.searchCodeEText)).getText().toString());
        // The code from the intent fills the field at once. The test then lets simulated time pass
        // before polling for the started molecule page.
        pass(300);
        waitFor("the molecule page", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent page = next(a, MolDetailWikiDetailActivity.class);
        assertEquals("1", page.getStringExtra("molId"));
        // fromsearch is set to "1" on the page opened from this search.
        assertEquals("1", page.getStringExtra("fromsearch"));
        pass(1000);
        // After one more second the search screen has set result code 3 and is finishing.
        assertEquals(3, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /**
     * Types text, lets one simulated second pass, then presses search. Callers wait for the
     * results themselves.
     */
    static void search(SearchListActivity a, String text) {
        ((EditText) a.findViewById(R.id.searchCodeEText)).setText(text);
        pass(1000);
        a.findViewById(R.id.searchBtn).performClick();
    }

    static ListAdapter rows(ListView list) {
        // The search list carries header views, so its adapter is a HeaderViewListAdapter; the
        // cast fails on any other adapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The position of the molecule's row, or -1. */
    static int row(ListView list, String molId) {
        // A linear scan by mol_id that re-reads rows(list) each step, so it sees the list as it is
        // at that moment.
        for (int i = 0; i < rows(list).getCount(); i++) {
            if (molId.equals(((SearchResultInfo) rows(list).getItem(i)).getMol_id())) {
                return i;
            }
        }
        return -1;
    }

    /** A finger drawn up the list, as a user scrolls down. */
    static void drag(ListView list) {
        // Every event shares downTime t, and the event times step up from it.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The gesture starts 10 px above the list's bottom edge at mid-width.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each, 10 ms apart, carry the finger 300 px up the list.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // ACTION_UP lands at the last move's point, 120 ms after the down and 20 ms after the last
        // move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
    }
}
