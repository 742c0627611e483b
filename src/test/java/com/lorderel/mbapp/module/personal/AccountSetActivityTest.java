/*
 * Resets a password through the forgotten-password link on the login screen. The reset button must
 * stay unclickable until the phone, the SMS code and two matching passwords are filled in. Success
 * is shown three ways: the screen finishes, the server's stored password for user 1 changes, and a
 * login with the new password works.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorderel.mbapp.module.personal.view.activity.AccountSetActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountSetActivityTest extends AccountTestBase {
    @Test
    public void resetPasswordWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Intent intent = next(login);
        AccountSetActivity reset = Robolectric.buildActivity(AccountSetActivity.class, intent).setup().get();
        assertFalse(reset.findViewById(R.id.btn_editok).isClickable());
        type(reset, R.id.userphone, "13800000001");
        click(reset, R.id.tv_second);
        // Once the code button is no longer clickable, its countdown has started, which means the
        // code request was sent and the server now holds the code.
        waitFor("the countdown", () -> !reset.findViewById(R.id.tv_second).isClickable());
        // The SMS code is read from the server state's sms_codes under this phone's key instead of
        // being typed from a fixed value.
        type(reset, R.id.verfiycode, server.state.object("sms_codes").get("13800000001/3").getAsString());
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.verpassword, "newpass1");
        assertTrue(reset.findViewById(R.id.btn_editok).isClickable());
        click(reset, R.id.btn_editok);

        waitFor("the reset", reset::isFinishing);
        assertEquals("newpass1", server.state.find("users", "user_id", "1").get("password").getAsString());
        login("buyer01", "newpass1");
    }
}
