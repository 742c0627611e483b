package com.lorderel.mbapp.module.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.entity.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opening screens as their callers do, logging in as buyer01, and what a screen started next. */
public abstract class DictionaryTestBase extends ServerTestBase {
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The session buyer01 gets from logging in, kept where the app keeps it. */
    protected static void login() {
        JsonObject user = server.state.find("users", "user_id", "1");
        String token = server.state.login(user);
        MbApplication app = MbApplication.getInstance();
        PreferencesUtils.setLogin(app, "1");
        PreferencesUtils.setSNAPI(app, token);
        PreferencesUtils.setUserId(app, "1");
        app.setLordeRelUser(new LoginInfo(token, "1", "buyer01", "", "", "", "", "1", "1", "0", "0", ""));
    }

    /** The screen the activity started last, checked to be of the class. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        return next;
    }

    /** Lets time pass on the main looper (delayed messages, animations, double-tap guards). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
