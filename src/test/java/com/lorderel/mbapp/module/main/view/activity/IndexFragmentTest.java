/*
 * Exercises the home (index) tab of MainActivity, which starts filled from the server state. Its
 * tests cover molecule tiles and the last-viewed strip, a blank picture address, banners, the
 * search bar, a tile that needs login and the unread badges. Most tests click a view and then use
 * next to check which screen was started and with what extras. Some tests change the server state
 * before starting MainActivity, so the first load already sees the change.
 */
package com.lorderel.mbapp.module.main.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexFragmentTest extends MainTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void moleculePagesOpenFromTheIndexAndShowAsLastViewedBackOnTheIndex() {
        login("buyer01", "buyer123");
        MainActivity main = startMain();
        // Nothing has been viewed yet, so the last-viewed strip starts hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_browsemanage).getVisibility());
        String[] molIds = {"2", "4", "3"};
        // Each slot is a different kind of view on a tile: a name, a picture and a CAS number,
        // paired by index with the molecule it must open.
        int[] slots = {R.id.tv_product_2, R.id.IV_product_4, R.id.tv_product_cas_3};
        for (int i = 0; i < slots.length; i++) {
            main.findViewById(slots[i]).performClick();
            Intent page = next(main, MolDetailWikiDetailActivity.class);
            assertEquals(molIds[i], page.getStringExtra("molId"));
            // Building the started page is what records the view on the server; only starting the
            // intent records nothing.
            Robolectric.buildActivity(MolDetailWikiDetailActivity.class, page).setup();
            // A copy that is final for the lambda; after page i, the views table must hold i + 1
            // rows.
            int viewed = i + 1;
            waitFor("the molecule page", () -> server.state.table("views").size() == viewed);
        }

        // Pausing and resuming makes the index reload the last-viewed strip.
        mainController.pause().resume();
        waitFor("the last viewed", () -> main.findViewById(R.id.ll_browsemanage).getVisibility() == View.VISIBLE);
        // The strip lists newest first: molecule 3, viewed last, fills slot 1 and molecule 2,
        // viewed first, fills slot 3.
        assertEquals("苯甲酸", text(main, R.id.tv_browse_1));
        assertEquals("丙酮", text(main, R.id.tv_browse_3));
    }

    @Test
    public void aMoleculeWithABlankPictureAddressStillShows() {
        // An empty picture address for molecule 2, set before MainActivity starts, so the index
        // loads it that way.
        server.state.find("molecules", "mol_id", "2").addProperty("pic_url", "");
        MainActivity main = startMain();
        waitFor("the index", () -> "丙酮".equals(text(main, R.id.tv_product_2)));
        main.findViewById(R.id.tv_product_2).performClick();
        MolDetailWikiDetailActivity page = Robolectric.buildActivity(MolDetailWikiDetailActivity.class,
                next(main, MolDetailWikiDetailActivity.class)).setup().get();
        // The page still reaches its product section despite the empty picture.
        waitFor("its page", () -> page.findViewById(R.id.productInfo).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBannerOpensItsPageWithATitle() {
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.hotPages)).getChildAt(0).findViewById(R.id.bannerIV).performClick();
        Intent web = next(main, HTMLActivity.class);
        assertEquals(server.state.object("core").getAsJsonArray("banners").get(0).getAsJsonObject().get("url").getAsString(),
                web.getStringExtra("url").replaceFirst("^http://[^/]+/", ""));
        assertEquals("资讯", web.getStringExtra("title"));
    }

    @Test
    public void searchBarTextAndIconOpenTheSearch() {
        MainActivity main = startMain();
        // The search layout, its text field and its icon each start the search list.
        for (int id : new int[]{R.id.rlsearchLayout, R.id.searchCodeEText, R.id.iconBtn}) {
            main.findViewById(id).performClick();
            next(main, SearchListActivity.class);
        }
    }

    @Test
    public void aTileLoggedOutLogsInFirstThenOpensItsScreen() {
        MainActivity main = startMain();
        // Logged out, the mine tile starts login first, and the extras say which page and tile to
        // return to.
        main.findViewById(R.id.rl_mine).performClick();
        Intent login = next(main, LoginActivity.class);
        assertEquals("index", login.getStringExtra("page"));
        assertEquals("mine", login.getStringExtra("type"));

        logInOn(login, "buyer01", "buyer123");
        // After login, MainActivity goes on to the tile's screen, the my-inquiry list.
        next(main, MyInquiryListActivity.class);
    }

    @Test
    public void unreadMessagesShowOnTheBadges() {
        server.state.message("1", "1", "1", "501", "新报价", "供应商已报价：乙醇");
        // The expected badge is counted from the messages table (user "1", is_read "0") after
        // adding one more message, so seeded unread messages count too.
        int unread = 0;
        for (JsonElement e : server.state.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            unread += "1".equals(m.get("user_id").getAsString()) && "0".equals(m.get("is_read").getAsString()) ? 1 : 0;
        }
        login("buyer01", "buyer123");
        MainActivity main = startMain();
        // Both badges show that count; the buyer's mine badge is shown and the custom badge stays
        // hidden.
        waitFor("the badges", () -> main.findViewById(R.id.msgalert).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), text(main, R.id.msgalert));
        assertEquals(String.valueOf(unread), text(main, R.id.msgAlert));
        assertEquals(View.VISIBLE, main.findViewById(R.id.msgAlertMine).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.msgAlertCustom).getVisibility());
    }
}
