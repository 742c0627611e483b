package com.lorderel.mbapp.module.personal.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountBizTest extends ServerTestBase {
    private String result;

    private void tryLogin(String username, String password) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountBiz(activity).login(username, password, new OnLoginFinishedListener() {
            public void onUsernameError(String msg) {
                result = "username:" + msg;
            }

            public void onPasswordError(String msg) {
                result = "password:" + msg;
            }

            public void onServerError(String msg) {
                result = "server:" + msg;
            }

            public void onSuccess() {
                result = "success";
            }
        });
        waitFor("the reply", () -> result != null);
    }

    @Test
    public void rightPasswordLogsIn() {
        tryLogin("seller01", "seller123");

        assertEquals("success", result);
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        assertEquals("2", user.getUser_id());
        assertNotNull(server.state.session(user.getSN_API()));
        MbApplication app = MbApplication.getInstance();
        assertEquals("1", PreferencesUtils.getLogin(app));
        assertEquals(user.getSN_API(), PreferencesUtils.getSNAPI(app));
        assertEquals("seller01", PreferencesUtils.getMyName(app));
        assertEquals("1", PreferencesUtils.getUtype(app));
        assertEquals("南方精细化学品有限公司", PreferencesUtils.getStoreName(app));
        assertEquals("07", PreferencesUtils.getMsgStart(app));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        tryLogin("seller01", "seller124");

        assertEquals("server:用户名或密码错误", result);
        assertNull(MbApplication.getInstance().getLordeRelUser());
        assertNull(PreferencesUtils.getLogin(MbApplication.getInstance()));
    }
}
