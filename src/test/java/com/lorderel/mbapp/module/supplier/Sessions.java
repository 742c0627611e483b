package com.lorderel.mbapp.module.supplier;

import android.content.Context;

import com.lorderel.mbapp.common.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import mbserver.StubServer;

/** The login the app keeps (as LoginActivity leaves it) for a seeded account of the stand-in. */
public final class Sessions {
    public static void logIn(StubServer server, String userId) {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setSNAPI(app, server.state.login(server.state.find("users", "user_id", userId)));
        PreferencesUtils.setUserId(app, userId);
        PreferencesUtils.setLogin(app, "1");
    }
}
