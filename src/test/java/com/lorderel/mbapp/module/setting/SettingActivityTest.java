package com.lorderel.mbapp.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.setting.view.impl.ModifyPasswordActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AccountTestBase {
    @Test
    public void changePasswordWhileLoggedOutGoesThroughLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_reset_password);
        Intent intent = next(setting);
        assertEquals("setting", intent.getStringExtra("page"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_username, "buyer01");
        type(login, R.id.et_password, "buyer123");
        click(login, R.id.btn_login);

        waitFor("the login", login::isFinishing);
        assertEquals(ModifyPasswordActivity.class.getName(), next(setting).getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        login("buyer01", "buyer123");
        String token = PreferencesUtils.getSNAPI(app());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the logout", () -> server.state.session(token) == null);
        assertEquals("0", PreferencesUtils.getLogin(app()));
        assertNull(PreferencesUtils.getSNAPI(app()));
        assertNull(app().getLordeRelUser());
        assertTrue(setting.isFinishing());
    }
}
