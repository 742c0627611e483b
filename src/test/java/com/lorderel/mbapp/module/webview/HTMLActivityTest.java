/*
 * Checks, under Robolectric, how HTMLActivity is opened and how its web view behaves. The first
 * test follows clicks on the settings and register screens to the intents they start, using next()
 * from MainTestBase. The other tests build the activity from an intent made in about() and call
 * the WebViewClient it installed directly.
 */
package com.lorderel.mbapp.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.personal.view.activity.RegisterActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HTMLActivityTest extends MainTestBase {

    @Test
    public void aboutAndTheServiceAgreementOpenWithTheirTitles() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_about).performClick();
        Intent intent = next(setting, HTMLActivity.class);
        // The intent from the settings click is fed into a built HTMLActivity, so the title and
        // the loaded URL are checked as the activity takes them from that intent.
        HTMLActivity web = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();
        assertEquals("关于我们", web.getSupportActionBar().getTitle().toString());
        assertEquals(MbAppConfig.get_URL_ABOUT(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_molbaseprotocol).performClick();
        Intent service = next(register, HTMLActivity.class);
        // The register screen is checked only as far as the intent it starts, through its url and
        // title extras; no activity is built for it.
        assertEquals(MbAppConfig.get_URL_SERVICE(), service.getStringExtra("url"));
        assertEquals("《商城服务协议》", service.getStringExtra("title"));
    }

    private static WebView about() {
        // The intent is built directly with the same url and title extras the settings click
        // produces, so these tests need no settings screen.
        Intent intent = new Intent().putExtra("url", MbAppConfig.get_URL_ABOUT()).putExtra("title", "关于我们");
        return Robolectric.buildActivity(HTMLActivity.class, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void aTappedLinkIsLoadedOnceByTheWebView() {
        WebView web = about();
        // Returning false hands the link back to the WebView. The last loaded URL staying on the
        // about page shows the client did not also call loadUrl itself, which would load the link
        // a second time.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MbAppConfig.get_URL_SERVICE()));
        assertEquals(MbAppConfig.get_URL_ABOUT(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aCertificateErrorCancelsTheLoad() {
        WebView web = about();
        // A one-element array is used because the anonymous handler can change a captured local
        // only through an object it holds.
        boolean[] cancelled = {false};
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
