/*
 * Exercises the supplier list of the molecule with molId "1" and CAS 64-17-5. The first group
 * covers browsing: five stores a page up to twelve, a store's card, price sorting, and the
 * right-hand filter drawer with its three-level location list. It also checks that destroying the
 * screen unregisters every filter panel from EventBus. The inquiry tests select stores within an
 * allowance of six, drop a checked store once the server makes it unavailable, send a selection
 * back to an inquiry that is already open, and start a one-store inquiry after login. The static
 * helpers open the list from the molecule page, wait for its first page, count rows without
 * footers, read store ids and run the drawer's animation.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import static com.lorderel.mbapp.common.view.LoadMoreListViewTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailActivity;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.ChoiceBean;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import de.greenrobot.event.EventBus;

public class SupplierListActivityTest extends InquiryTestBase {

    /** Ethanol's suppliers (twelve stores), opened from its molecule page's "all suppliers". */
    static SupplierListActivity suppliers() {
        // Defaults to the molecule page's "all suppliers" button.
        return suppliers(R.id.rl_open_provider);
    }

    /** Ethanol's suppliers, opened from the molecule page's button: "all suppliers" or the inquiry (submitBtn). */
    static SupplierListActivity suppliers(int button) {
        // The button is tapped only after the molecule has loaded and its product info is visible.
        MolDetailActivity molecule = open(MolDetailActivity.class, new Intent().putExtra("molId", "1"));
        waitFor("the molecule page", () -> molecule.findViewById(R.id.productInfo).getVisibility() == View.VISIBLE);
        click(molecule.findViewById(button));
        return follow(molecule, SupplierListActivity.class);
    }

    static LoadMoreListView list(SupplierListActivity screen) {
        // Reads the list through the content fragment's field, then waits until five data rows are
        // shown.
        LoadMoreListView list = screen.mSupplier_content_fragment.mListview;
        waitFor("the first page", () -> rows(list) == 5);
        return list;
    }

    static int rows(ListView list) {
        // Before the first load the adapter is null and the count is 0. Otherwise footers are
        // subtracted, so an adapter holding 6 entries with one footer counts 5.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static String store(ListView list, int i) {
        // Valid only for data positions, because a footer item is not a StoresEntity.
        return ((SupplierListInfo.StoresEntity) list.getAdapter().getItem(i)).getStore_id();
    }

    /** Runs the drawer's slide and the panels' animations to their end (Robolectric draws no frames, where the drawer moves). */
    static void slide(SupplierListActivity screen) {
        // Fifty steps of 20 ms give one second of animation. computeScroll moves the drawer on
        // each step, since no frames are drawn here.
        for (int i = 0; i < 50; i++) {
            screen.mDrawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Best members first, five to a page; the page mark while scrolling. */
    @Test
    public void browseTheSuppliers() {
        SupplierListActivity screen = suppliers();
        LoadMoreListView list = list(screen);
        // The first page runs from store 101 at position 0 to 104 at position 4.
        assertEquals("101", store(list, 0));
        assertEquals("104", store(list, 4));
        drag(list);
        // Twelve stores at five a page make three pages (5, 5 and 2), hence "1/3" on the first
        // one.
        assertEquals("1/3页", screen.mSupplier_content_fragment.mTvPage.getText().toString());
    }

    /** A row with a card opens it; its empty fields hide their rows. */
    @Test
    public void aSuppliersCard() {
        SupplierListActivity screen = suppliers();
        // Row 4 opens that store's card, whose empty annual-sales field hides its parent row.
        click(row(list(screen), 4));
        SupplierCardActivity card = follow(screen, SupplierCardActivity.class);
        waitFor("the card", () -> "上海浦化贸易有限公司".equals(text(card, R.id.tv_name)));
        assertEquals("贸易商", text(card, R.id.tv_type));
        assertEquals("上海 浦东", text(card, R.id.tv_location));
        assertEquals(View.GONE, ((View) card.findViewById(R.id.tv_annual_sales).getParent()).getVisibility());
    }

    /** Price up, then down, on a second tap. */
    @Test
    public void sortByPrice() {
        SupplierListActivity screen = suppliers();
        LoadMoreListView list = list(screen);
        // The first tap on the price header puts store 108 first; a second tap reverses the order
        // so that 110 comes first.
        click(screen.findViewById(R.id.rl_select1));
        waitFor("the cheapest first", () -> "108".equals(store(list, 0)));
        click(screen.findViewById(R.id.rl_select1));
        waitFor("the dearest first", () -> "110".equals(store(list, 0)));
    }

    /** Pages of five until the last one (two stores), then no more. */
    @Test
    public void loadMoreToTheLastPage() {
        LoadMoreListView list = list(suppliers());
        // Each check drags again, so the load is retried until it lands: 5 rows, then 10, then 12.
        waitFor("the second page", () -> {
            drag(list);
            return rows(list) == 10;
        });
        waitFor("the last page", () -> {
            drag(list);
            return rows(list) == 12;
        });
        // Clearing old toasts makes sure only a no-more toast shown after this point can end the
        // wait.
        ShadowToast.reset();
        waitFor("no more", () -> {
            drag(list);
            return "没有更多供应商可以选择了！".equals(ShadowToast.getTextOfLatestToast());
        });
        // The drag past the end must add no rows.
        assertEquals(12, rows(list));
    }

    /** The location list three levels down; confirm reloads with the choice; Back closes the drawer, then the screen. */
    @Test
    public void filterByLocation() {
        SupplierListActivity screen = suppliers();
        LoadMoreListView list = list(screen);
        // Menu item 0 opens the right drawer, and slide finishes its animation before the check.
        shadowOf(screen).clickMenuItem(0);
        slide(screen);
        assertTrue(screen.mDrawerLayout.isDrawerOpen(Gravity.RIGHT));
        View drawer = screen.findViewById(R.id.supplier_view);
        click(drawer.findViewById(R.id.rl_choice_location));
        // The location choices are listed in fg2's view. Rows 1 and 2 go two levels down, and the
        // third level has the expected city at row 4.
        ListView choices = (ListView) screen.fg2.getView().findViewById(R.id.listview);
        click(row(choices, 1));
        click(row(choices, 2));
        assertEquals("苏州", ((ChoiceBean) choices.getAdapter().getItem(4)).getName());
        click(row(choices, 4));
        slide(screen);
        // The chosen city must appear on the drawer's location row.
        assertEquals("苏州", text(drawer, R.id.tv_location));

        click(drawer.findViewById(R.id.tv_ok));
        // Confirming reloads the list with that location: two stores, 111 and then 103, after
        // which the drawer closes.
        waitFor("the stores in Suzhou", () -> rows(list) == 2);
        assertEquals("111", store(list, 0));
        assertEquals("103", store(list, 1));
        slide(screen);
        assertFalse(screen.mDrawerLayout.isDrawerOpen(Gravity.RIGHT));

        shadowOf(screen).clickMenuItem(0);
        slide(screen);
        // With the drawer open, the first Back only closes it and the screen stays; the second
        // Back finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        slide(screen);
        assertFalse(screen.mDrawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    /** The drawer closed by a tap beside it: Back then closes the screen. */
    @Test
    public void backAfterTappingBesideTheDrawer() {
        SupplierListActivity screen = suppliers();
        list(screen);
        shadowOf(screen).clickMenuItem(0);
        slide(screen);
        long t = SystemClock.uptimeMillis();
        // A down and up at x 10, y 300 lands beside the right-hand drawer, which closes it. The
        // single Back that follows must then finish the screen.
        screen.mDrawerLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        screen.mDrawerLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 300, 0));
        slide(screen);
        assertFalse(screen.mDrawerLayout.isDrawerOpen(Gravity.RIGHT));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    /** Closing the screen takes its filter panels off the event bus, the unopened ones too. */
    @Test
    public void closingTheScreenReleasesItsFilters() {
        // Built directly from a mol_id extra rather than through the molecule page.
        ActivityController<SupplierListActivity> controller = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent().putExtra("mol_id", "1")).setup();
        SupplierListActivity screen = controller.get();
        list(screen);
        Object filter = screen.getSupportFragmentManager().findFragmentByTag("bottom");
        controller.pause().stop().destroy();
        // The panel tagged "bottom" and fg0, fg1 and fg2 must all be off the bus after destroy,
        // including those never shown.
        for (Object panel : new Object[]{filter, screen.fg0, screen.fg1, screen.fg2}) {
            assertFalse(EventBus.getDefault().isRegistered(panel));
        }
    }

    /** The molecule page's inquiry: stores checked within the allowance, "next" opens the inquiry for them. */
    @Test
    public void chooseStoresToInquire() {
        login("buyer01", "buyer123");
        SupplierListActivity screen = suppliers(R.id.submitBtn);
        LoadMoreListView list = list(screen);
        // With the list at its top, children 0 and 1 are data rows 0 and 1, and tapping them
        // checks both stores.
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        // Two chosen and four left make an allowance of six stores.
        assertEquals("您已选择2家，还可选择4家", screen.mSupplier_content_fragment.mTvCount.getText().toString());
        click(screen.mSupplier_content_fragment.mBtnNext);
        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostInquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(1, inquiry.getIntExtra("post_type", 0));
        assertEquals("64-17-5", inquiry.getStringExtra("cas"));
        // The inquiry gets post_type 1, the molecule's CAS and the checked stores' ids in row
        // order, while the list stays open.
        assertEquals(Arrays.asList(store(list, 0), store(list, 1)), inquiry.getStringArrayListExtra("stores"));
        assertFalse(screen.isFinishing());
    }

    /** A checked store asked today meanwhile (inquiry 501 to 101 and 102) is unchecked on the next load, whatever its row. */
    @Test
    public void aCheckedStoreNoLongerAllowedIsDropped() {
        login("buyer01", "buyer123");
        SupplierListActivity screen = suppliers(R.id.submitBtn);
        LoadMoreListView list = list(screen);
        // Row 3 holds store 102.
        assertEquals("102", store(list, 3));
        click(row(list, 3));
        assertTrue(((CheckBox) row(list, 3).findViewById(R.id.cb_select)).isChecked());

        // Sets inquiry 501's start time to now in seconds, so that store 102 now counts as asked
        // today.
        inquiry("501").addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000));
        shadowOf(screen).clickMenuItem(0);
        slide(screen);
        click(screen.findViewById(R.id.supplier_view).findViewById(R.id.tv_ok));
        // The reload must mark row 3 with allow_inquiry -3, and its checkbox must then be cleared.
        waitFor("the reload", () -> ((SupplierListInfo.StoresEntity) list.getAdapter().getItem(3)).getAllow_inquiry() == -3);
        assertFalse(((CheckBox) row(list, 3).findViewById(R.id.cb_select)).isChecked());
    }

    /** "Choose more" from a one-store inquiry: the choice goes back to it (the count for the card), with no second inquiry screen. */
    @Test
    public void chooseMoreForTheInquiry() {
        login("buyer01", "buyer123");
        // The inquiry starts with store 102 already chosen, so its menu item 0 opens the supplier
        // list with one store counted (1 chosen, 5 left).
        PostInquiryActivity post = open(PostInquiryActivity.class, new Intent().putExtra("mol_id", "1").putExtra("store_id", "102")
                .putExtra("cas", "64-17-5").putStringArrayListExtra("stores", new ArrayList<>(Collections.singletonList("102"))));
        shadowOf(post).clickMenuItem(0);
        SupplierListActivity screen = follow(post, SupplierListActivity.class);
        LoadMoreListView list = list(screen);
        SupplierListContentFragment content = screen.mSupplier_content_fragment;
        assertEquals("您已选择1家，还可选择5家", content.mTvCount.getText().toString());
        click(list.getChildAt(0));
        assertEquals("您已选择2家，还可选择4家", content.mTvCount.getText().toString());

        // What the system reports once this screen finishes: the inquiry on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The activity manager reports the inquiry as the top task. next must then finish this
        // list without starting anything, and hand the count to the open inquiry, which shows two
        // suppliers and hides its supplier row.
        task.topActivity = new ComponentName(post, PostInquiryActivity.class);
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        click(content.mBtnNext);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("当前您已选择2家供应商", text(post, R.id.tv_top));
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_top).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.rl_supplier).getVisibility());
    }

    /** A row's "inquire now" when logged out: login first, then the inquiry to that store. */
    @Test
    public void inquireOneStoreAfterLogin() {
        SupplierListActivity screen = suppliers();
        LoadMoreListView list = list(screen);
        // Row 1's inquire button, tapped while logged out, opens login with page "supply", type
        // "one" and the row's index 1.
        click(list.getChildAt(1).findViewById(R.id.btn_post_inquiry));
        LoginActivity login = follow(screen, LoginActivity.class);
        assertEquals("supply", login.getIntent().getStringExtra("page"));
        assertEquals("one", login.getIntent().getStringExtra("type"));
        assertEquals(1, login.getIntent().getIntExtra("index", -1));

        ((EditText) login.findViewById(R.id.et_username)).setText("buyer01");
        ((EditText) login.findViewById(R.id.et_password)).setText("buyer123");
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", login::isFinishing);
        // After the login the list itself starts the inquiry, with row 1's store 106 as both
        // store_id and the only entry in stores.
        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostInquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("64-17-5", inquiry.getStringExtra("cas"));
        assertEquals("106", inquiry.getStringExtra("store_id"));
        assertEquals(Collections.singletonList("106"), inquiry.getStringArrayListExtra("stores"));
    }
}
