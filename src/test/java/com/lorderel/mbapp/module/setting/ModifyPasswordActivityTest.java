/*
 * Changes the logged-in buyer's password from "buyer123" to "changed9". The right old password
 * must finish the screen and update the server. A wrong one must show the server's message, keep
 * the screen open and leave the stored password as it was.
 */
package com.lorderel.mbapp.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbapp.module.setting.view.impl.ModifyPasswordActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyPasswordActivityTest extends AccountTestBase {
    /**
     * Logs in, checks that submit is disabled while the fields are empty, fills in the given old
     * password and "changed9" twice, and submits. The caller then checks the outcome.
     */
    private ModifyPasswordActivity change(String old) {
        login("buyer01", "buyer123");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.btn_post).isClickable());
        type(screen, R.id.et_pwd0, old);
        type(screen, R.id.et_pwd1, "changed9");
        type(screen, R.id.et_pwd2, "changed9");
        click(screen, R.id.btn_post);
        return screen;
    }

    @Test
    public void newPasswordReplacesTheOld() {
        ModifyPasswordActivity screen = change("buyer123");
        waitFor("the change", screen::isFinishing);
        assertEquals("changed9", server.state.find("users", "user_id", "1").get("password").getAsString());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        ModifyPasswordActivity screen = change("buyer999");
        // The server's reply text reaches the user as a toast.
        waitFor("the reply", () -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("buyer123", server.state.find("users", "user_id", "1").get("password").getAsString());
    }
}
