/*
 * Changes message settings and quiet hours and checks that a newly opened settings screen shows
 * them again. The settings screen is reached from the message list's menu; a tap on the inquiry
 * row toggles that switch, and the time row opens a sheet preset to "07:21". Picking 22 on the
 * start-hour wheel and confirming returns a result that is delivered to the settings screen by
 * hand, and Back then finishes it. A fresh settings screen must show "22:00-23:00", hide the
 * inquiry switch and show the consult switch.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.common.wheel.widget.WheelView;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgSetActivity;
import com.lorderel.mbapp.module.personal.view.activity.TimeActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MsgSetActivityTest extends AccountTestBase {
    /**
     * Kept from openTime so that the sheet's result can later be delivered against the same
     * request intent.
     */
    private Intent request;

    private TimeActivity openTime(MsgSetActivity set) {
        click(set, R.id.timeLL);
        request = next(set);
        // The sheet is always opened with the current range "07:21".
        assertEquals("07:21", request.getStringExtra("selectTime"));
        return Robolectric.buildActivity(TimeActivity.class, request).setup().get();
    }

    private static void waitForTheSheetToClose(TimeActivity time) {
        // One second of idling lets the sheet finish closing, after which the time activity must
        // be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.isFinishing());
    }

    @Test
    public void settingsAndQuietHoursAreSavedAndShownAgain() {
        login("buyer01", "buyer123");
        MsgListActivity centre = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        shadowOf(centre).clickMenuItem(R.id.action_msgset);
        MsgSetActivity set = Robolectric.buildActivity(MsgSetActivity.class, next(centre, MsgSetActivity.class)).setup().get();
        click(set, R.id.rl_inquiry);
        TimeActivity time = openTime(set);
        ((WheelView) time.findViewById(R.id.id_hour_start)).setCurrentItem(22);
        click(time, R.id.btn_confirm);
        waitForTheSheetToClose(time);
        // Activities built separately get no results delivered between them, so the sheet's result
        // code and intent are handed to the settings screen explicitly.
        shadowOf(set).receiveResult(request, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        // Back must finish the screen, and the second screen below only sees the choices if they
        // were kept before that.
        set.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(set.isFinishing());

        MsgSetActivity again = Robolectric.buildActivity(MsgSetActivity.class).setup().get();
        assertEquals("22:00-23:00", ((TextView) again.findViewById(R.id.timeTextView)).getText().toString());
        // The inquiry switch is hidden because the earlier tap on the inquiry row turned that
        // setting off.
        assertEquals(View.GONE, again.findViewById(R.id.switch_inquiry).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.switch_consult).getVisibility());
    }

    @Test
    public void tapOutsideClosesTheTimeSheet() {
        login("buyer01", "buyer123");
        TimeActivity time = openTime(Robolectric.buildActivity(MsgSetActivity.class).setup().get());
        // A tap on the area outside the sheet must close it without pressing confirm.
        click(time, R.id.timeLayout);
        waitForTheSheetToClose(time);
    }
}
