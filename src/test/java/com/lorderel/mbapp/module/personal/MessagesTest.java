/*
 * Checks that reading a news message marks it read both locally and on the server. After login the
 * messages reach the local database, giving two unread ones for user "1". Opening the news list
 * and tapping its first entry must drop the local unread count to 1 at once, open the web detail
 * for mid 2, and later set is_read on the server.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.personal.view.activity.MsgDetailListActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagesTest extends AccountTestBase {
    /**
     * Builds the row view from the adapter and passes it to performItemClick, so the tap does not
     * depend on the list having laid out its children; the position is also used as the id.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void readingANewsMessageMarksItReadHereAndOnTheServer() {
        login("buyer01", "buyer123");
        DbService db = DbService.getInstance(app());
        // Messages arrive asynchronously after login, so the test waits until the database counts
        // two unread for user "1".
        waitFor("the messages", () -> db.getNoReadMsgCount("1") == 2);
        MsgListActivity centre = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView rows = centre.findViewById(R.id.sysmsgList);
        assertEquals(2, rows.getAdapter().getCount());

        // Row 1 is the news entry; it opens the detail list with msgType "3".
        tapRow(rows, 1);
        Intent intent = next(centre);
        assertEquals("3", intent.getStringExtra("msgType"));
        MsgDetailListActivity news = Robolectric.buildActivity(MsgDetailListActivity.class, intent).setup().get();
        tapRow(news.findViewById(R.id.ordermsgList), 0);

        // The local count drops from 2 to 1 right after the tap, while the server's is_read is
        // updated later, which is why only that second check waits.
        assertEquals(1, db.getNoReadMsgCount("1"));
        assertTrue(next(news).getStringExtra("url").endsWith("msgdetail?mid=2"));
        waitFor("the server's read state",
                () -> "1".equals(server.state.find("messages", "mid", "2").get("is_read").getAsString()));
    }
}
