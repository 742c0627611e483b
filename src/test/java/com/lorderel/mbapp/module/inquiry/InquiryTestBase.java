package com.lorderel.mbapp.module.inquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbappa.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The two seeded accounts, the screens as the app opens them, and the stand-in's inquiry rows. */
public abstract class InquiryTestBase extends ServerTestBase {
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** The screen the activity started last, opened from its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click a turn). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog showing. */
    protected static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the tab (0-4) of an inquiry list screen, once its rows are there. */
    protected static ListView tab(FragmentActivity screen, int type, int rows) {
        ListView[] list = new ListView[1];
        waitFor("tab " + type + " with " + rows + " rows", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                Bundle args = f.getArguments();
                if (args != null && args.getInt("inqiryType", args.getInt("inquiryType", -1)) == type && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listview);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() - list[0].getFooterViewsCount() == rows;
        });
        return list[0];
    }

    /** Swipes an inquiry list screen to the tab's page. */
    protected static void swipe(Activity screen, int page) {
        ((ViewPager) screen.findViewById(R.id.viewPage)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the list as it is drawn now. */
    protected static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(i, null, list);
    }

    protected static JsonObject inquiry(String id) {
        return server.state.find("inquiries", "inquiry_id", id);
    }

    /** The inquiry's row for the store. */
    protected static JsonObject quote(String id, String storeId) {
        for (com.google.gson.JsonElement e : inquiry(id).getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The last message left for the user. */
    protected static JsonObject lastMessage(String userId) {
        JsonObject last = null;
        for (com.google.gson.JsonElement e : server.state.table("messages")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }
}
