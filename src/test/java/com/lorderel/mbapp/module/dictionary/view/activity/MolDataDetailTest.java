/*
 * Opens each molecule data section screen with the extras the molecule page passes: the wiki head
 * fetched from the test server, the molecule id and a section index. It then checks what each
 * screen shows, including lists, HTML put into web views, expanding rows, paging, and taps that
 * open other screens. base gets the head by running the real presenter against a proxy view, and
 * open builds the screen with it. list waits for an exact row count, and rows are then built with
 * a null convertView.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** The data sections' screens, opened as the molecule page's section rows open them. */
public class MolDataDetailTest extends ServerTestBase {
    /** The molecule's wiki head, as the molecule page has it when a section row is tapped. */
    private WikiBaseInfo base(String molId) {
        // A one-element array lets the lambda hand its result back out.
        final WikiBaseInfo[] got = new WikiBaseInfo[1];
        // The proxy acts only on setWikiDetail, storing its argument. Every other view method
        // returns null.
        WikiView view = (WikiView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WikiView.class},
                (p, m, a) -> m.getName().equals("setWikiDetail") ? got[0] = (WikiBaseInfo) a[0] : null);
        // searchWikiBase answers asynchronously, so the result is polled for below.
        new WikiPresenter(view, RuntimeEnvironment.getApplication()).searchWikiBase(molId);
        waitFor("wiki base info", () -> got[0] != null);
        return got[0];
    }

    private <T extends Activity> T open(Class<T> screen, String molId, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("wikiBaseInfo", base(molId)).putExtra("molId", molId).putExtra("index", index);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView list(Activity a, int id, int rows) {
        ListView list = a.findViewById(id);
        // The count must match exactly, so a list still growing or holding more rows keeps the
        // wait going.
        waitFor(rows + " rows", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new row, so it reads the adapter's current state rather than a reused
     * view.
     */
    private static View row(AbsListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void basicTabUnderTheMoleculeHeader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MolDetailWikiDetailActivity.class).putExtra("molId", "1");
        Activity page = Robolectric.buildActivity(MolDetailWikiDetailActivity.class, intent).setup().get();
        // The basic tab's list only exists once the page has loaded, so wait for the view before
        // waiting on its rows.
        waitFor("basic tab", () -> page.findViewById(R.id.basicDetailList) != null);
        ListView list = list(page, R.id.basicDetailList, 7);
        // The molecule header's views are found through the list's parent.
        View header = (View) list.getParent();
        assertEquals("乙醇", text(header, R.id.textTitle));
        assertEquals("64-17-5", text(header, R.id.textProductCAS));
        View synonyms = row(list, 2);
        assertEquals("酒精", text(synonyms, R.id.synonyms_one_value));
        synonyms.findViewById(R.id.rl_synonyms).performClick();
        // The row is rebuilt after the click, so the expanded state must be held by the adapter,
        // not just the clicked view.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.synonyms_more_value).getVisibility());
    }

    @Test
    public void physicalProperties() {
        MolDataDetailPhyActivity screen = open(MolDataDetailPhyActivity.class, "2", 0);
        ListView list = list(screen, R.id.phyDetailList, 3);
        assertEquals("沸点", text(row(list, 1), R.id.tv_key_title));
        assertEquals("56.5 °C", text(row(list, 1), R.id.tv_value));
        // the first row shows below the action bar, not under it
        int[] at = new int[2];
        list.getChildAt(0).getLocationInWindow(at);
        int bar = screen.getSupportActionBar().getHeight();
        assertTrue(bar > 0 && at[1] >= bar);
    }

    @Test
    public void safety() {
        ListView list = list(open(MolDataDetailSecurityActivity.class, "1", 0), R.id.securityDetailList, 4);
        assertEquals("UN 1170 3/PG 2", text(row(list, 3), R.id.tv_value));
    }

    @Test
    public void toxicityAsHtml() {
        WebView web = open(MolDataDetailToxicActivity.class, "4", 0).findViewById(R.id.tv_toxic_value);
        waitFor("toxicity", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("1944 mg/kg"));
    }

    @Test
    public void msdsAsHtml() {
        WebView web = open(MolDataDetailMsdsActivity.class, "3", 0).findViewById(R.id.tv_msds_value);
        waitFor("msds", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("含量 ≥ 99.5%"));
    }

    @Test
    public void customsFirstCountryOpenAndOneOpenAtATime() {
        ListView list = list(open(MolDataDetailCustomsActivity.class, "1", 0), R.id.customsDetailList, 2);
        // The first country's detail starts open.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_detail).getVisibility());
        View us = row(list, 1);
        assertEquals("2207.10.60", text(us, R.id.titleCode));
        us.findViewById(R.id.relContent).performClick();
        // Opening row 1 closes row 0, so only one country is open at a time.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_detail).getVisibility());
    }

    @Test
    public void routesPageUntilTheLastPage() {
        MolDataDetailRouteActivity screen = open(MolDataDetailRouteActivity.class, "1", 0);
        LoadMoreListView list = (LoadMoreListView) list(screen, R.id.routeDetailList, 2 + 1);
        scrollToEnd(list);
        // The first page gives a count of 2 + 1 and the second page raises it to 3 + 1, one route
        // more.
        waitFor("page 2", () -> list.getAdapter().getCount() == 3 + 1);
        scrollToEnd(list);
        waitFor("no more", () -> screen.getString(R.string.load_nomore).equals(ShadowToast.getTextOfLatestToast()));
        // After the no-more reply, pageIndex is 3 and the count is unchanged.
        assertEquals(3, screen.pageIndex);
        assertEquals(3 + 1, list.getAdapter().getCount());
        AbsListView grid = row(list, 0).findViewById(R.id.relGridView);
        // Tapping the fourth picture in row 0's grid opens molecule 1.
        row(grid, 3).findViewById(R.id.imageviewItem).performClick();
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("molId"));
    }

    @Test
    public void aRouteRowReusedForTheNextRouteShowsItsReferenceFolded() {
        ListView list = list(open(MolDataDetailRouteActivity.class, "1", 0), R.id.routeDetailList, 2 + 1);
        View row = row(list, 0);
        row.findViewById(R.id.llReference).performClick(); // the first route's reference opens
        // Row 0 is reused for route 1 after its reference was opened. The new route must show its
        // short reference, with the full one hidden.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.textReference).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.textReferenceAll).getVisibility());
    }

    /** The user flings the list to its last row (the list's own scroll listener then loads more). */
    private static void scrollToEnd(LoadMoreListView list) {
        int rows = list.getAdapter().getCount();
        // The handlers are called directly instead of scrolling. First visible 0 with the visible
        // count equal to the total count puts the last row on screen, and the fling state then
        // comes after it.
        list.onScroll(list, 0, rows, rows);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }

    @Test
    public void upAndDownstreamUnderHeaders() {
        MolDataDetailUpdownActivity screen = open(MolDataDetailUpdownActivity.class, "1", 0);
        // Row 0 is the upstream header, and the list holds 2 + 3 + 2 = 7 rows.
        ListView list = list(screen, R.id.upList, 2 + 3 + 2);
        assertEquals("上游产品", text(row(list, 0), R.id.title));
        assertEquals("丙酮", text(row(list, 4), R.id.textTitle));
        // Row 1's molecule has no wiki, so the tap only toasts msg_nowiki.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(screen.getString(R.string.msg_nowiki), ShadowToast.getTextOfLatestToast());
        // Row 4 opens the wiki page of molecule 2.
        list.performItemClick(row(list, 4), 4, 4);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MolDetailWikiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("molId"));
    }

    @Test
    public void nmrGroupOfTheIndex() {
        // Index 1 picks the second NMR group, whose name, 13C NMR, becomes the title.
        MolDataDetailNmrActivity screen = open(MolDataDetailNmrActivity.class, "1", 1);
        assertEquals("13C NMR", screen.getSupportActionBar().getTitle().toString());
        ListView list = list(screen, R.id.nmrDetailList, 2);
        assertEquals("13C NMR (DEPT-135)", text(row(list, 1), R.id.nmrText));
    }
}
