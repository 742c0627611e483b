/*
 * Checks two things about the shared list adapters. A tap on a row reaches the adapter's
 * onItemClick with that row's position. The image-loading adapter also resets a reused row's
 * picture to the placeholder when the new item has no URL. Rows are filled by the convert override
 * from the adapter's mData list. The picture comes from the test server named by the mbapp.server
 * system property, and the test polls until it has replaced the placeholder.
 */
package com.lorderel.mbapp.module.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonAdapterTest extends ServerTestBase {
    /**
     * -1 stands for "no click yet", so a run where onItemClick never fires fails the position
     * check.
     */
    private int clicked = -1;

    @Test
    public void tappingARowCallsOnItemClickWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new CommonAdapter<String>(new ArrayList<String>(Arrays.asList("a", "b", "c")),
                activity, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder helper, int position) {
                helper.setText(android.R.id.text1, mData.get(position));
            }

            @Override
            public void onItemClick(int position) {
                clicked = position;
            }
        });
        activity.setContentView(list);
        // Idling lays out the three rows so that getChildAt can reach them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("c", ((TextView) list.getChildAt(2)).getText().toString());
        // The click goes to the row view itself, not through the ListView's item-click path. The
        // test therefore expects the adapter to attach its own listener to each row.
        list.getChildAt(2).performClick();
        assertEquals(2, clicked);
    }

    /** A row recycled for an item with no picture shows the placeholder, not the last item's picture. */
    @Test
    public void aRowWithoutAPictureShowsThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoCommonAdapter<String> adapter = new PicassoCommonAdapter<String>(new ArrayList<String>(Arrays.asList(
                System.getProperty("mbapp.server") + "img/mol.png", null)), activity, R.layout.demand_list_item) {
            @Override
            public void convert(ViewHolder helper, int position) {
                setWebImageWithPlaceHolder(mData.get(position), R.id.iv_icon);
            }

            @Override
            public void onItemClick(int position) {
            }
        };
        ListView list = new ListView(activity);
        // A null convertView makes the adapter inflate a fresh demand_list_item row for item 0.
        View row = adapter.getView(0, null, list);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_icon);
        // The wait ends once the drawable no longer comes from icon_empty, which means the
        // downloaded picture has been set.
        waitFor("the picture", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.icon_empty);

        // Passing the same row as convertView reuses it for item 1, whose URL is null. The icon
        // reference captured above still points at that row's ImageView.
        adapter.getView(1, row, list);
        assertEquals(R.drawable.icon_empty, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
