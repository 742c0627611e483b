/*
 * Checks the molecule wiki detail screen: the title and pager tabs, collecting after a login, and
 * the inquiry button that goes to suppliers or to a demand form. It also covers NMR rows,
 * switching tabs from a section's menu, MSDS web content, a rebuilt routes tab and the share
 * board. The page helper opens the screen by molId and waits for the product info, so each test
 * starts from loaded data. Molecules 1 and 5 differ in whether they have suppliers.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.module.dictionary.DictionaryTestBase;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MolDetailWikiDetailActivityTest extends DictionaryTestBase {

    /**
     * Opens the wiki detail for molId and polls until productInfo is visible, which the tests take
     * as the molecule's data having arrived.
     */
    private static MolDetailWikiDetailActivity page(String molId) {
        MolDetailWikiDetailActivity a = open(MolDetailWikiDetailActivity.class, new Intent().putExtra("molId", molId));
        waitFor("the molecule", () -> a.findViewById(R.id.productInfo).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void thePageShowsItsTabsAndCollectsAfterLogin() {
        MolDetailWikiDetailActivity a = page("1");
        assertEquals("乙醇", ((TextView) a.findViewById(R.id.title_share)).getText().toString());
        // The eight sections come first and the two NMR groups last, so the second NMR group sits
        // at pager index 9.
        assertEquals("8 sections and 2 NMR groups", 10, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());

        a.findViewById(R.id.ll_collect).performClick();
        // Collecting while logged out opens login. After logging in there, the screen completes
        // the collect, which shows as the button's text changing.
        logInOn(next(a, LoginActivity.class), "buyer01", "buyer123"); // its LoginEvent carries page "wiki", type "collect"
        TextView collect = a.findViewById(R.id.collectBtn);
        waitFor("collected", () -> "已收藏".equals(collect.getText().toString()));

        a.findViewById(R.id.inquireBtn).performClick();
        // Molecule 1 has suppliers, so inquire opens the supplier list with its mol_id.
        assertEquals("1", next(a, SupplierListActivity.class).getStringExtra("mol_id"));
    }

    @Test
    public void withoutSuppliersTheButtonPostsADemand() {
        // The user logs in first. For molecule 5, which has no suppliers, inquire then goes
        // straight to the demand form with the molecule's name as searchCode.
        login("buyer01", "buyer123");
        MolDetailWikiDetailActivity a = page("5");
        a.findViewById(R.id.inquireBtn).performClick();
        assertEquals("甲醇", next(a, PublishActivity.class).getStringExtra("searchCode"));
    }

    @Test
    public void anNmrRowOpensItsOwnGroup() {
        MolDetailWikiDetailActivity a = page("1");
        ((ViewGroup) a.findViewById(R.id.ll_wiki)).getChildAt(1).performClick();
        assertEquals(1, next(a, MolDataDetailNmrActivity.class).getIntExtra("index", 0));
    }

    @Test
    public void aSectionsMoreMenuShowsTheChosenTab() {
        MolDetailWikiDetailActivity a = page("1");
        a.findViewById(R.id.rl_wiki_phy).performClick();
        MolDataDetailPhyActivity phy = open(MolDataDetailPhyActivity.class, next(a, MolDataDetailPhyActivity.class));
        shadowOf(phy).clickMenuItem(R.id.action_new);
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_layout);
        menu.getChildAt(menu.getChildCount() - 1).performClick(); // the second NMR group
        // Picking the last entry closes the section page. The wiki pager jumps to 9, which is
        // eight sections plus NMR group index 1.
        assertTrue(phy.isFinishing());
        assertEquals(9, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theMsdsTabShowsItsHtml() {
        MolDetailWikiDetailActivity a = page("1");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(6, false);
        WebView web = a.findViewById(R.id.tv_msds_value);
        waitFor("msds", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("含量 ≥ 99.5%"));
    }

    @Test
    public void theRoutesTabShownAgainStartsAtItsFirstPage() {
        MolDetailWikiDetailActivity a = page("1");
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(5, false);
        // The adapter holds one more item than the two routes, so the expected count is 3.
        waitFor("2 routes", () -> ((ListView) a.findViewById(R.id.routeDetailList)).getAdapter().getCount() == 2 + 1);
        // Moving to tab 0 takes the routes view down, and findViewById then returns null for its
        // list.
        pager.setCurrentItem(0, false); // the tab's view goes, its fragment stays
        waitFor("the routes gone", () -> a.findViewById(R.id.routeDetailList) == null);
        // Coming back must rebuild the list with both routes again, not an empty one.
        pager.setCurrentItem(5, false);
        waitFor("2 routes again", () -> ((ListView) a.findViewById(R.id.routeDetailList)).getAdapter().getCount() == 2 + 1);
    }

    @Test
    public void aShareReportsBackAndTheBoardCloses() {
        MolDetailWikiDetailActivity a = page("1");
        a.findViewById(R.id.btn_share).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_share).getVisibility());
        a.findViewById(R.id.share_wx).performClick();
        // The share reports failure by toast, and after one more second the share board is hidden.
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        pass(1000);
        assertEquals(View.GONE, a.findViewById(R.id.rl_share).getVisibility());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
