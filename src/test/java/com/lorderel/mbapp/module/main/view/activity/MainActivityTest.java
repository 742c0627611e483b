/*
 * Checks MainActivity's bottom bar and its reload on the server-time reply. Clicking each tab must
 * show only that tab's fragment and swap every icon to its pressed or normal drawable. Changing
 * the home page's hot list and then calling MainBiz.getTime must refresh the index tab with the
 * new first product.
 */
package com.lorderel.mbapp.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorderel.mbapp.entity.BottomViewItem;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbappa.R;

import org.junit.Test;

public class MainActivityTest extends MainTestBase {

    @Test
    public void eachTabShowsItsPageAndPressedIcon() {
        MainActivity main = startMain();
        BottomViewItem bar = BottomViewItem.getInstance();
        // Tab 0 comes last, so switching back to the starting tab is also checked.
        for (int tab : new int[]{1, 2, 3, 0}) {
            main.findViewById(bar.linears_id[tab]).performClick();
            for (int i = 0; i < 4; i++) {
                // The fragments are tagged "tab0" to "tab3", and only the clicked one may be
                // visible.
                assertEquals(i != tab, main.getSupportFragmentManager().findFragmentByTag("tab" + i).isHidden());
                // The shadow reports which resource each icon drawable was created from, so icons
                // are compared by resource id.
                int icon = shadowOf(((ImageView) main.findViewById(bar.images_id[i])).getDrawable()).getCreatedFromResId();
                assertEquals(i == tab ? bar.images_selected[i] : bar.images_unselected[i], icon);
            }
        }
    }

    /** The server's time reply (what MainActivity asks for at start) reloads the home tabs. */
    @Test
    public void serverTimeReloadsTheIndex() {
        MainActivity main = startMain();
        JsonArray hot = new JsonArray();
        // A hot list holding only molecule 3 moves that molecule into the first product slot.
        hot.add("3");
        server.state.object("core").add("hot", hot);

        // The reply to getTime is what triggers the reload; MainActivity is not restarted.
        new MainBiz(main).getTime();
        waitFor("the index reloaded", () -> "苯甲酸".contentEquals(((TextView) main.findViewById(R.id.tv_product_1)).getText()));
    }
}
