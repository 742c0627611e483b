/*
 * Verifies the logged-in buyer's email through the binding screen. The personal-data screen first
 * shows the address with an unverified suffix. Asking for a code stores it in the server's
 * bind_codes under a key made of the user id, the type and the address. Entering that code and
 * posting must finish the binding screen, drop the suffix on the still-open data screen and set
 * mail_verify to "1" on the server.
 */
package com.lorderel.mbapp.module.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbapp.module.setting.view.impl.BindingActivity;
import com.lorderel.mbapp.module.setting.view.impl.PersonalDataSettingActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalDataSettingActivityTest extends AccountTestBase {
    @Test
    public void verifyingTheEmailShowsItVerified() {
        login("buyer01", "buyer123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_personal_data);
        PersonalDataSettingActivity data = Robolectric.buildActivity(PersonalDataSettingActivity.class,
                next(setting, PersonalDataSettingActivity.class)).setup().get();
        TextView email = data.findViewById(R.id.tv_email);
        assertEquals("buyer01@example.com[未认证]", email.getText().toString());
        click(data, R.id.rl_email);
        Intent intent = next(data);
        BindingActivity bind = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        click(bind, R.id.tv_get_code);
        // The code is sent asynchronously, so the test waits until its key appears before reading
        // it.
        waitFor("the code", () -> server.state.object("bind_codes").has("1:email:buyer01@example.com"));
        type(bind, R.id.et_code, server.state.object("bind_codes").get("1:email:buyer01@example.com").getAsString());
        click(bind, R.id.btn_post);

        waitFor("the binding", bind::isFinishing);
        // The email view found before the binding is checked again, so the data screen must
        // refresh itself without being reopened.
        assertEquals("buyer01@example.com", email.getText().toString());
        assertEquals("1", server.state.find("users", "user_id", "1").get("mail_verify").getAsString());
    }
}
