/*
 * Starts the app the way the launcher does and checks both splash paths. With the version saved,
 * the start page shows; after 3 seconds MainActivity starts and fills its index tab from the
 * server. Pressing Back on that page and destroying the splash must keep anything from starting
 * later. With no saved version, the guide pager shows, its enter button appears only at page index
 * 3, and tapping it starts MainActivity with update mode off.
 */
package com.lorderel.mbapp.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.splash.util.CommonUtil;
import com.lorderel.mbapp.module.splash.util.SharePerferencesUtil;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends MainTestBase {
    /**
     * The test application, used both for the launch intent and for the saved version.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the phone's launcher starts. */
    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must resolve to the splash screen.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void launcherShowsTheStartPageThenMainWithTheIndexFromTheServer() {
        // Saving the current version makes the splash show its start page instead of the guide.
        SharePerferencesUtil.saveVersion(app);
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_startPage).getVisibility());

        // Three seconds cover the start page's wait before MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = next(splash, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // getText returns a CharSequence, so contentEquals compares it without converting.
        waitFor("the index tab", () -> "乙醇".contentEquals(((TextView) main.findViewById(R.id.tv_product_1)).getText()));
        assertEquals("苯甲酸", ((TextView) main.findViewById(R.id.tv_recom_1)).getText().toString());
    }

    @Test
    public void backOnTheStartPageOpensNothingLater() {
        SharePerferencesUtil.saveVersion(app);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // Back followed by a full teardown must cancel the start page's pending move to
        // MainActivity, so nothing is started even after the 3 seconds have passed.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageEntersMain() {
        SplashActivity splash = launch();
        // With no saved version, the guide must be showing after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_splash).getVisibility());
        View enter = splash.findViewById(R.id.btn_enter);
        assertEquals(View.GONE, enter.getVisibility());

        ((ViewPager) splash.findViewById(R.id.vp_splash)).setCurrentItem(3, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        next(splash, MainActivity.class);
        // Entering through the guide must leave update mode off.
        assertFalse(CommonUtil.isUpdateMode(app));
    }
}
