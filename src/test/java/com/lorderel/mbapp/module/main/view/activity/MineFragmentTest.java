/*
 * Drives the mine tab as a seller: the counts it reads from the server, a refresh event, its entry
 * screens and a lapsed session. The collection count is compared before and after a row is added
 * and a MineReflashEvent is posted, which shows the tab reloads on that event. Finally the server
 * ends the saved session and a new MainActivity is started, whose session check logs the user out.
 */
package com.lorderel.mbapp.module.main.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.demand.list.view.impl.DemandListActivity;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;

public class MineFragmentTest extends MainTestBase {

    @Test
    public void mineTabShowsTheServersCountsAndOpensItsEntries() {
        login("seller01", "seller123");
        MainActivity main = startMain();
        main.findViewById(R.id.mine_layout).performClick();
        TextView collect = (TextView) main.findViewById(R.id.mine_collect);
        // The counts arrive asynchronously; the seller starts with no collections.
        waitFor("the counts", () -> "我的收藏（0）".contentEquals(collect.getText()));
        assertEquals("seller01", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        // The custom entry shows for this seller account.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_custom).getVisibility());

        JsonObject row = new JsonObject();
        row.addProperty("user_id", "2");
        row.addProperty("mol_id", "1");
        server.state.table("collections").add(row);
        // Adding the row alone changes nothing on screen; the refresh event for user "2" makes the
        // tab reload the count.
        EventBus.getDefault().post(new MineReflashEvent("2"));
        waitFor("the new count", () -> "我的收藏（1）".contentEquals(collect.getText()));

        main.findViewById(R.id.mine_demand).performClick();
        next(main, DemandListActivity.class);
        main.findViewById(R.id.mine_setting).performClick();
        next(main, SettingActivity.class);

        // a lapsed session: MainActivity's session check logs out, and the mine tab shows it
        server.state.logout(PreferencesUtils.getSNAPI(main));
        MainActivity lapsed = startMain();
        // The saved login flag becomes "0" once the check fails, and the mine tab shows the
        // logged-out name.
        waitFor("the logout", () -> "0".equals(PreferencesUtils.getLogin(lapsed)));
        assertEquals("未登录", ((TextView) lapsed.findViewById(R.id.mine_name)).getText().toString());
    }
}
