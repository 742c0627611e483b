/*
 * Sends feedback from the settings screen while logged out. The text must end up as the content of
 * the first row in the server's feedbacks table.
 */
package com.lorderel.mbapp.module.setting;

import static org.junit.Assert.assertEquals;

import com.lorderel.mbapp.module.personal.AccountTestBase;
import com.lorderel.mbapp.module.setting.view.impl.FeedBackActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedBackActivityTest extends AccountTestBase {
    @Test
    public void feedbackIsStoredOnTheServer() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_feedback);
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, next(setting, FeedBackActivity.class)).setup().get();
        type(screen, R.id.et_feedBack, "希望增加价格走势图");
        click(screen, R.id.btn_post);

        // The screen finishes only after the post has gone through, so the server check follows
        // this wait.
        waitFor("the feedback", screen::isFinishing);
        assertEquals("希望增加价格走势图",
                server.state.table("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }
}
