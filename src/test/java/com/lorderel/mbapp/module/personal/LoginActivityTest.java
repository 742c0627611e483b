package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

public class LoginActivityTest extends AccountTestBase {
    public static class Waiter {
        LoginEvent event;

        public void onEvent(LoginEvent e) {
            event = e;
        }
    }

    private LoginActivity open() {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("page", "supply").putExtra("type", "one")
                .putExtra("index", 2);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void loginPostsTheCallersEventAndCloses() {
        Waiter waiter = new Waiter();
        EventBus.getDefault().register(waiter);
        LoginActivity login = open();
        type(login, R.id.et_username, "seller01");
        type(login, R.id.et_password, "seller123");
        click(login, R.id.btn_login);

        waitFor("the login", login::isFinishing);
        assertEquals("1", PreferencesUtils.getLogin(app()));
        assertNotNull(server.state.session(PreferencesUtils.getSNAPI(app())));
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
        assertFalse(login.isFinishing());
        assertTrue(PreferencesUtils.getLogin(app()) == null);
    }
}
