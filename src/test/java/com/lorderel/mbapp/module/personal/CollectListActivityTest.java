/*
 * Covers the collections list: paging, opening a row, deleting in edit mode, and reloading when a
 * collection is added on another screen. The first test seeds ten collections on the server. With
 * the two the user already has, that makes twelve, so the first page shows 10 and a second page
 * adds the remaining 2. Deleting one selected row must remove it from the list and from the
 * server's collections table.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CollectListActivityTest extends AccountTestBase {
    @Test
    public void collectionsArePagedAndEditModeDeletesOnTheServer() {
        login("buyer01", "buyer123");
        // Seeds ten collections for user "1", with mol ids 101 to 110 and rising times. Together
        // with the two existing ones this gives 12 rows, which page 1 (10) and page 2 (2) must
        // cover.
        for (int i = 1; i <= 10; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "1");
            row.addProperty("mol_id", String.valueOf(100 + i));
            row.addProperty("time", String.valueOf(1600000000 + i));
            server.state.table("collections").add(row);
        }
        CollectListActivity collect = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        LoadMoreListView list = collect.findViewById(R.id.collectList);
        // The list wraps its adapter with header and footer views, so the wrapped adapter is read
        // to count only the data rows.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor("page 1", () -> rows.getCount() == 10);
        list.performItemClick(null, 0, 0);
        // A row opened from this list must carry the "collect" extra.
        assertEquals("collect", next(collect).getStringExtra("collect"));

        // Reports the last of 11 items as visible (first 0, 11 visible of 11 total). The
        // touch-scroll state change that follows is expected to load page 2, taking the count from
        // 10 to 12.
        list.onScroll(list, 0, 11, 11);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        waitFor("page 2", () -> rows.getCount() == 12);

        click(collect, R.id.editBtn);
        // A fresh view for row 0 is built from the adapter and its checkbox is tapped, which
        // selects that row for deletion.
        rows.getView(0, null, list).findViewById(R.id.cb_select).performClick();
        click(collect, R.id.deleteCollect);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirmation dialog starts the delete, so the count must drop
        // from 12 to 11.
        waitFor("the delete", () -> rows.getCount() == 11);
        // The selected row must be the one whose collection has mol id "3", and that row must be
        // gone from the server.
        assertNull(server.state.find("collections", "mol_id", "3"));
    }

    @Test
    public void aNewCollectionReloadsTheFirstPage() {
        login("buyer01", "buyer123");
        CollectListActivity collect = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        LoadMoreListView list = collect.findViewById(R.id.collectList);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Before anything is added, the user has two collections.
        waitFor("page 1", () -> rows.getCount() == 2);
        MolDetailWikiDetailActivity page = Robolectric.buildActivity(MolDetailWikiDetailActivity.class,
                new Intent().putExtra("molId", "5")).setup().get();
        // Collect is tapped only after the molecule has loaded and its product info is shown.
        waitFor("the molecule", () -> page.findViewById(R.id.productInfo).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll_collect).performClick();
        // Collecting on the molecule page must make this still-open list reload its first page,
        // taking it from 2 rows to 3 with no action on this screen.
        waitFor("the reload", () -> rows.getCount() == 3);
    }
}
