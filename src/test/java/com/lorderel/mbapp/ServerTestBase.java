package com.lorderel.mbapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.lorderel.mbapp.common.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import mbserver.StubServer;

/** Runs the app's code under Robolectric against the stand-in server, started once on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            System.setProperty("mbapp.server", server.start(0));
        }
    }

    @Before
    public void resetServer() {
        server.state.reset();
    }

    /**
     * The app's statics outlive a test (Robolectric makes a new application, not new classes):
     * the ones bound to the last test's application, database or screens start empty again.
     */
    @Before
    public void resetStatics() throws Exception {
        for (String field : new String[]{"daoMaster", "daoSession", "pCookieStore"}) {
            clear(MbApplication.class, field, null);
        }
        MbApplication.gofferlist.clear();
        clear(DbService.class, "instance", null);
        clear(OkHttpClientManager.class, "instance", null);
        clear(ProgressDialogUtils.class, "mProgressDialog", null);
        clear(CommonUtils.class, "lastClickTime", 0L);
        clear(EventBus.class, "defaultInstance", null);
        // ButterKnife ignores clicks until its re-enabling post runs: a test ending on a click loses it
        clear(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void clear(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in as the login screen does, through AccountBiz (prefs, the app's user, JPush). */
    protected static void login(String name, String password) {
        boolean[] done = {false};
        new AccountBiz(Robolectric.buildActivity(Activity.class).setup().get()).login(name, password, new OnLoginFinishedListener() {
            public void onUsernameError(String msg) {
            }

            public void onPasswordError(String msg) {
            }

            public void onServerError(String msg) {
            }

            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor("the login", () -> done[0]);
    }

    /** Runs the main looper until the condition holds, as the server's replies come in. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
