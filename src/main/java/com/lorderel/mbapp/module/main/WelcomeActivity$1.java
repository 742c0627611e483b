package com.lorderel.mbapp.module.main;

import android.content.Intent;

import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;

import java.util.TimerTask;

/** WelcomeActivity's timer: after the delay, the main screen when logged in, else login. */
class WelcomeActivity$1 extends TimerTask {
    private final WelcomeActivity activity;
    private final String login;
    private final Intent intent;

    WelcomeActivity$1(WelcomeActivity activity, String login, Intent intent) {
        this.activity = activity;
        this.login = login;
        this.intent = intent;
    }

    @Override
    public void run() {
        intent.setClass(activity, "1".equals(login) ? MainActivity.class : LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
