/*
 * Exercises the settings screen as the mine tab opens it. When logged out, the change-password row
 * goes through login (page "setting") and then starts the change-password screen and shows logout.
 * Customer service asks for confirmation before dialing. About opens a web page, and clearing the
 * cache deletes a planted file and resets the size label. Logout, after confirmation, ends the
 * server session, clears the login preferences and the user, finishes settings, and brings back
 * the main screen's login entry with no message badge.
 */
package com.lorderel.mbapp.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbapp.module.setting.view.impl.ModifyPasswordActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AccountTestBase {
    /** The settings as the mine tab opens them. */
    private SettingActivity fromTheMineTab(MainActivity main) {
        main.findViewById(R.id.mine_layout).performClick();
        main.findViewById(R.id.mine_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, next(main, SettingActivity.class)).setup().get();
    }

    /**
     * The latest dialog is a support-library AlertDialog. After its positive button is tapped the
     * main looper is idled, so the work that the confirmation posts has run before the caller
     * checks anything.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changePasswordWhileLoggedOutGoesThroughLogin() {
        // This test starts logged out, so the change-password row must route through login.
        SettingActivity setting = fromTheMineTab(startMain());
        click(setting, R.id.rl_reset_password);
        Intent intent = next(setting);
        assertEquals("setting", intent.getStringExtra("page"));
        logInOn(intent, "buyer01", "buyer123");

        // Once the login on that intent has completed, the change-password screen must follow, and
        // logout becomes visible.
        assertEquals(ModifyPasswordActivity.class.getName(), next(setting).getComponent().getClassName());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void customerServiceAboutAndTheCache() throws Exception {
        // A 2048-byte file in the cache directory keeps the cache label off its empty text until
        // the cache is cleared.
        File cached = new File(app().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = fromTheMineTab(startMain());
        click(setting, R.id.rl_phone);
        confirm();
        // Dialing starts only after the confirmation, and then with a tel: URI.
        assertEquals("tel:4000000000", next(setting).getData().toString());
        click(setting, R.id.rl_about);
        Intent about = next(setting, HTMLActivity.class);
        assertTrue(about.getStringExtra("url").endsWith("page/about"));
        assertFalse("无缓存".equals(((TextView) setting.findViewById(R.id.tv_chache)).getText().toString()));
        click(setting, R.id.rl_clear_cache);
        // Clearing must delete the planted file and show the empty-cache text at once, with no
        // waiting.
        assertFalse(cached.exists());
        assertEquals("无缓存", ((TextView) setting.findViewById(R.id.tv_chache)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        login("buyer01", "buyer123");
        String token = PreferencesUtils.getSNAPI(app());
        MainActivity main = startMain();
        // The badge shows only after the messages loaded for this login, so the later check that
        // logout hides it tests a real change.
        waitFor("the messages' badge", () -> main.findViewById(R.id.msgAlert).getVisibility() == View.VISIBLE);
        SettingActivity setting = fromTheMineTab(main);
        click(setting, R.id.btn_logout);
        confirm();

        // The server session goes away asynchronously, so the local checks follow this wait.
        waitFor("the logout", () -> server.state.session(token) == null);
        // After logout the login flag reads "0", whereas a failed login leaves it null.
        assertEquals("0", PreferencesUtils.getLogin(app()));
        assertNull(PreferencesUtils.getSNAPI(app()));
        assertNull(app().getLordeRelUser());
        assertTrue(setting.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.msgAlert).getVisibility());
    }
}
