/*
 * Walks the wiki tab of the main screen from each of its entry points and checks which activity
 * each one starts and with which extras. The hot-search tags load asynchronously, so the test
 * waits for them before tapping anything. The message icon, tapped while logged out, goes through
 * login first and reaches the message list only after the login completes.
 */
package com.lorderel.mbapp.module.main.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;

public class WikiFragmentTest extends MainTestBase {

    @Test
    public void wikiTabOpensFeaturedMoleculesHotSearchesTheSearchAndMessages() {
        MainActivity main = startMain();
        main.findViewById(R.id.wiki_layout).performClick();
        // The fragment is looked up by its tag only after the tab click, because that click is
        // what shows it; the views below are searched in its root.
        ViewGroup wiki = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        ViewGroup tags = (ViewGroup) wiki.findViewById(R.id.hotsearchgroup);
        // Tapping child 0 before any tag has been added would fail on a missing child, so the test
        // waits for at least one.
        waitFor("the hot searches", () -> tags.getChildCount() > 0);

        ((ViewGroup) wiki.findViewById(R.id.hotPages)).getChildAt(0).performClick();
        // The first featured item must open the molecule detail for molId "1".
        assertEquals("1", next(main, MolDetailWikiDetailActivity.class).getStringExtra("molId"));

        tags.getChildAt(0).performClick();
        Intent search = next(main, SearchListActivity.class);
        assertEquals("丙酮", search.getStringExtra("searchCode"));
        assertEquals("searchWiki", search.getStringExtra("searchWiki"));

        // The search area, the field and the icon must each start the search list on their own.
        for (int id : new int[]{R.id.rlsearchLayout, R.id.searchCodeEText, R.id.iconBtn}) {
            wiki.findViewById(id).performClick();
            next(main, SearchListActivity.class);
        }

        wiki.findViewById(R.id.msgIV).performClick();
        Intent login = next(main, LoginActivity.class);
        // The "page" extra tells the login screen it was opened from the wiki index.
        assertEquals("wikiindex", login.getStringExtra("page"));
        // Only after the login on that intent's screen is the message list expected to start.
        logInOn(login, "buyer01", "buyer123");
        next(main, MsgListActivity.class);
    }
}
