/*
 * Logs in from a login screen opened as another screen's request, with the extras "supply", "one"
 * and 2, and checks everything a successful login leaves behind. That covers the preference
 * values, the server session, the push tags, the crash-report user id and a LoginEvent that echoes
 * the caller's three extras. A wrong password must show the server's message, keep the screen open
 * and store no login.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

public class LoginActivityTest extends AccountTestBase {
    /**
     * Subscriber for the default EventBus; this EventBus finds handlers by the public onEvent
     * method name. It keeps only the last LoginEvent it receives.
     */
    public static class Waiter {
        LoginEvent event;

        public void onEvent(LoginEvent e) {
            event = e;
        }
    }

    /**
     * These three extras identify the caller, and a successful login must return them unchanged in
     * its event.
     */
    private LoginActivity open() {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("page", "supply").putExtra("type", "one")
                .putExtra("index", 2);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void loginPostsTheCallersEventAndCloses() {
        Waiter waiter = new Waiter();
        // The waiter is registered before the login starts, so the event posted on success cannot
        // be missed.
        EventBus.getDefault().register(waiter);
        LoginActivity login = open();
        type(login, R.id.et_username, "seller01");
        type(login, R.id.et_password, "seller123");
        click(login, R.id.btn_login);

        waitFor("the login", login::isFinishing);
        assertEquals("1", PreferencesUtils.getLogin(app()));
        LoginInfo user = app().getLordeRelUser();
        // The token kept in preferences must be the user's own, and the server must hold a session
        // for it.
        assertEquals(user.getSN_API(), PreferencesUtils.getSNAPI(app()));
        assertNotNull(server.state.session(user.getSN_API()));
        assertEquals("seller01", PreferencesUtils.getMyName(app()));
        assertEquals("1", PreferencesUtils.getUtype(app()));
        assertEquals("南方精细化学品有限公司", PreferencesUtils.getStoreName(app()));
        assertEquals("07", PreferencesUtils.getMsgStart(app()));
        // The push tags and the crash-report user id are both expected to be "2" for this seller.
        assertEquals(Collections.singleton("2"), JPushInterface.tags);
        assertEquals("2", CrashReport.userId);
        assertEquals("supply", waiter.event.getPage());
        assertEquals("one", waiter.event.getType());
        assertEquals(2, waiter.event.getIndex());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open();
        type(login, R.id.et_username, "seller01");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);

        waitFor("the reply", () -> "用户名或密码错误".equals(toast()));
        // A failed login must leave the screen open, and the login flag and the user must still be
        // null, exactly as before.
        assertFalse(login.isFinishing());
        assertNull(PreferencesUtils.getLogin(app()));
        assertNull(app().getLordeRelUser());
    }
}
