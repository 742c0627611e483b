package com.lorderel.mbapp.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tests: logging in on the login screen, starting MainActivity, the screens it opens. */
public abstract class MainTestBase extends ServerTestBase {
    /** The last MainActivity started, to pause and resume it. */
    protected ActivityController<MainActivity> mainController;

    /** On the login screen the intent opens: types the user's name and password and logs in. */
    protected static void logInOn(Intent login, String name, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(name);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        waitFor("the login", screen::isFinishing);
    }

    /** MainActivity on its index tab, filled from the stand-in. */
    protected MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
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
