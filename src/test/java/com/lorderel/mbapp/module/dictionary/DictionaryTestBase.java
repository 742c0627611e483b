package com.lorderel.mbapp.module.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorderel.mbapp.module.main.MainTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opening screens as their callers do (and MainTestBase: logging in, what a screen started next). */
public abstract class DictionaryTestBase extends MainTestBase {
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets time pass on the main looper (delayed messages, animations, double-tap guards). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
