/*
 * Registers a new account from the login screen's register link. The register button stays
 * unclickable until the form is filled, and asking for a code starts a countdown that disables the
 * code button. The code is then read from the server's sms_codes. A successful registration
 * finishes the screen, starts MainActivity, logs the user in and creates a server user named after
 * the phone. After 61 seconds of idling, the code button must be usable again.
 */
package com.lorderel.mbapp.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.RegisterActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class RegisterActivityTest extends AccountTestBase {
    /**
     * The same number is typed into the form and used to build the server key the SMS code is read
     * from.
     */
    private static final String PHONE = "13600000009";

    /** Opens the register screen from login and asks for the SMS code; returns the code sent. */
    private RegisterActivity askCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Intent intent = next(login);
        // The register link must start RegisterActivity itself.
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertFalse(register.findViewById(R.id.btn_register).isClickable());
        type(register, R.id.userphone, PHONE);
        click(register, R.id.tv_second);
        // A code button that is no longer clickable shows that the countdown started, and with it
        // the code request.
        waitFor("the countdown", () -> !register.findViewById(R.id.tv_second).isClickable());
        return register;
    }

    @Test
    public void registerLogsTheNewUserIn() {
        RegisterActivity register = askCode();
        type(register, R.id.verfiycode, server.state.object("sms_codes").get(PHONE + "/1").getAsString());
        type(register, R.id.password, "secret1");
        type(register, R.id.verpassword, "secret1");
        type(register, R.id.email, "new@example.com");
        type(register, R.id.companyname, "新化工有限公司");
        click(register, R.id.btn_register);

        waitFor("the account", register::isFinishing);
        // A new user lands on the main screen already logged in.
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        assertEquals("1", PreferencesUtils.getLogin(app()));
        // The server stores the phone as the new user's user name.
        assertEquals(PHONE, server.state.find("users", "phone", PHONE).get("user_name").getAsString());
    }

    @Test
    public void codeButtonComesBackAfterTheCountdown() {
        RegisterActivity register = askCode();
        // Idling 61 seconds runs the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(register, R.id.userphone, PHONE);
        // After the countdown the code button must be clickable again.
        assertTrue(register.findViewById(R.id.tv_second).isClickable());
    }
}
