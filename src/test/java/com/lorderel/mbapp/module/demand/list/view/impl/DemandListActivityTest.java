package com.lorderel.mbapp.module.demand.list.view.impl;

import static com.lorderel.mbapp.module.supplier.Sessions.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.module.demand.detail.view.impl.DemandDetailActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DemandListActivityTest extends ServerTestBase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The buyer's three seeded demands (plus the list's footer), newest first; the unread one has its dot; a row opens its detail. */
    @Test
    public void myDemandsByStateOpenTheirDetail() {
        logIn(server, "1");
        DemandListActivity activity = Robolectric.setupActivity(DemandListActivity.class);
        final ListView all = activity.fragments[0].mListview;
        waitFor("all my demands", () -> all.getAdapter().getCount() == 4);
        assertEquals("丙酮", text(all.getChildAt(0), R.id.tv_name));
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.iv_point).getVisibility());
        assertEquals("乙醇", text(all.getChildAt(1), R.id.tv_name));
        assertEquals(View.VISIBLE, all.getChildAt(1).findViewById(R.id.iv_point).getVisibility());

        all.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("901", detail.getStringExtra("inquiry_id"));
        assertEquals(1, detail.getIntExtra("position", -1));

        activity.findViewById(R.id.rl_top4).performClick();
        final ListView cancelled = activity.fragments[4].mListview;
        waitFor("the cancelled tab", () -> cancelled.getAdapter().getCount() == 2);
        assertEquals("苯甲酸", text(cancelled.getChildAt(0), R.id.tv_name));
    }
}
