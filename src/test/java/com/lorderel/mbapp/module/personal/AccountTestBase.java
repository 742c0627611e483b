package com.lorderel.mbapp.module.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.module.main.MainTestBase;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the account, settings and contact tests (logging in and the main screen: MainTestBase). */
public abstract class AccountTestBase extends MainTestBase {
    protected static MbApplication app() {
        return MbApplication.getInstance();
    }

    /** The text of the last toast, a plain one or ToastUtils' own (its view is the text). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView()).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife ignores a second tap before that). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
