package com.lorderel.mbapp.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbappa.R;

import org.robolectric.Robolectric;

/** The main screen's tests: logging in first, starting MainActivity, the screens it opens. */
public abstract class MainTestBase extends ServerTestBase {
    private boolean loggedIn;

    /** Logs in as the user does, through AccountBiz (prefs, the app's user, JPush). */
    protected void logIn(String name, String password) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBiz(activity).login(name, password, new OnLoginFinishedListener() {
            public void onUsernameError(String msg) {
            }

            public void onPasswordError(String msg) {
            }

            public void onServerError(String msg) {
            }

            public void onSuccess() {
                loggedIn = true;
            }
        });
        waitFor("the login", () -> loggedIn);
    }

    /** MainActivity on its index tab, filled from the stand-in. */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the index tab", () -> ((TextView) main.findViewById(R.id.tv_product_1)).length() > 0);
        return main;
    }

    /** The screen the activity started last: it must be c. */
    protected static Intent next(Activity activity, Class<?> c) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(c.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
