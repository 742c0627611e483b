/*
 * Drives the dictionary screens under Robolectric against the test base's server data. A search by
 * CAS number leads to the molecule detail and its store list. A reused store row is checked on its
 * own. The wiki screen is followed into its NMR and customs pages. Each test opens a screen and
 * waits until asynchronous loading has shown what it checks. It then clicks and reads the intent
 * the screen started to open the next one, so the steps must run in this order.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.StoreInfo;
import com.lorderel.mbapp.module.dictionary.DictionaryTestBase;
import com.lorderel.mbapp.module.dictionary.view.adapter.RecSupplierListAdapter;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class MolDetailActivityTest extends DictionaryTestBase {

    @Test
    public void aCatalogRowOpensTheCasDetailWithItsStores() {
        // An empty intent opens the search with no preset code; the search helper in
        // SearchListActivityTest types the CAS number and presses search.
        SearchListActivity search = open(SearchListActivity.class, new Intent());
        SearchListActivityTest.search(search, "64-17-5");
        ListView results = search.findViewById(R.id.searchResultList);
        // The rows helper unwraps the list's header wrapper, so a count of 1 means exactly one
        // catalog result.
        waitFor("the catalog row", () -> SearchListActivityTest.rows(results).getCount() == 1);
        results.performItemClick(null, 0, 0);
        // peekNextStartedActivity only looks and does not consume the intent, so next can still
        // take it on the following line.
        waitFor("the CAS detail", () -> shadowOf(search).peekNextStartedActivity() != null);
        MolDetailActivity a = open(MolDetailActivity.class, next(search, MolDetailActivity.class));

        assertEquals("乙醇", ((TextView) a.findViewById(R.id.textTitle)).getText().toString());
        ListView stores = a.findViewById(R.id.supplierList);
        // The seeded data gives this molecule three stores.
        assertEquals(3, stores.getAdapter().getCount());
        // getView with no convertView builds a fresh row that the test can click outside the list.
        View row = stores.getAdapter().getView(0, null, stores);
        // The row's inner parent view and the list's own item click are checked separately, and
        // each must open the store card with store_id 101.
        row.findViewById(R.id.parent).performClick();
        assertEquals("101", next(a, SupplierCardActivity.class).getStringExtra("store_id"));
        stores.performItemClick(row, 0, 0);
        assertEquals("101", next(a, SupplierCardActivity.class).getStringExtra("store_id"));
        // Asking for a quote while logged out opens login, and the page and type extras record
        // where the request came from.
        row.findViewById(R.id.btn_post_inquiry).performClick();
        Intent login = next(a, LoginActivity.class);
        assertEquals("cas", login.getStringExtra("page"));
        assertEquals("one", login.getStringExtra("type"));
    }

    @Test
    public void aStoreRowReusedForAStoreWithoutGoodsShowsNoGoods() {
        // A bare set-up Activity is enough here, because the test calls getView directly with no
        // ListView.
        RecSupplierListAdapter stores = new RecSupplierListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        stores.setRecSupplierList(Arrays.asList(new Gson().fromJson("{store_id:'101',goods_data:[{spec_1:'500',"
                + "weight_unit:'ml',price_rmb:'38'}]}", StoreInfo.class), new Gson().fromJson("{store_id:'102'}", StoreInfo.class)));
        // Row 0 is drawn with goods and then passed back as convertView for store 102, which has
        // no goods_data. Goods views left over from the recycled row would make the child count
        // non-zero.
        View row = stores.getView(1, stores.getView(0, null, null), null);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_center)).getChildCount());
    }

    @Test
    public void theOlderWikiPageOpensItsNmrGroup() {
        // molId 3 opens the CAS detail directly, and productInfo turning visible is the sign that
        // its data has loaded.
        MolDetailActivity cas = open(MolDetailActivity.class, new Intent().putExtra("molId", "3"));
        waitFor("the CAS detail", () -> cas.findViewById(R.id.productInfo).getVisibility() == View.VISIBLE);
        cas.findViewById(R.id.wikiBtn).performClick();
        MolDetailWikiActivity a = open(MolDetailWikiActivity.class, next(cas, MolDetailWikiActivity.class));
        // The older wiki page is expected to list a single NMR group, with the customs entry also
        // visible.
        waitFor("the wiki", () -> ((ViewGroup) a.findViewById(R.id.ll_wiki)).getChildCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_wiki_customs).getVisibility());
        ((ViewGroup) a.findViewById(R.id.ll_wiki)).getChildAt(0).performClick();
        Intent nmr = next(a, MolDataDetailNmrActivity.class);
        // The default of -1 makes a missing index extra fail, instead of passing as 0.
        assertEquals(0, nmr.getIntExtra("index", -1));
        assertEquals("3", nmr.getStringExtra("molId"));

        a.findViewById(R.id.rl_wiki_customs).performClick();
        MolDataDetailCustomsActivity customs = open(MolDataDetailCustomsActivity.class,
                next(a, MolDataDetailCustomsActivity.class));
        // The customs page's menu opens a popup. Its first entry finishes the customs page, and
        // the basic page's start is recorded on the wiki activity a, not on customs.
        shadowOf(customs).clickMenuItem(R.id.action_new);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_layout)).getChildAt(0).performClick(); // basic properties
        assertTrue(customs.isFinishing());
        assertEquals("3", next(a, MolDataDetailBasicActivity.class).getStringExtra("molId"));
    }
}
