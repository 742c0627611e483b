package com.lorderel.mbapp.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTMLActivityTest extends MainTestBase {

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutOpensFromSettingsWithItsTitleAndTheServerServesTheThreePages() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_about).performClick();
        Intent intent = next(setting, HTMLActivity.class);
        HTMLActivity web = Robolectric.buildActivity(HTMLActivity.class, intent).setup().get();
        assertEquals("关于我们", web.getSupportActionBar().getTitle().toString());
        assertEquals(MbAppConfig.get_URL_ABOUT(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        assertTrue(page(MbAppConfig.get_URL_ABOUT()).contains("<h3>关于我们</h3>"));
        assertTrue(page(MbAppConfig.get_URL_PRIVATE()).contains("<h3>隐私策略</h3>"));
        assertTrue(page(MbAppConfig.get_URL_SERVICE()).contains("服务协议</h3>"));
    }
}
