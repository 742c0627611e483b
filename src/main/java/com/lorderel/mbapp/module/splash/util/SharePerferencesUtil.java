/*
 * Stores the app version in a private "splash" preferences file; CommonUtil compares current()
 * with the stored string.
 */
package com.lorderel.mbapp.module.splash.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorderel.mbapp.BuildConfig;

/** Keeps the version whose guide pages were last shown. */
public class SharePerferencesUtil {

    /**
     * Joins the version code and name, so a change in either one counts as a new version.
     */
    static String current() {
        return BuildConfig.VERSION_CODE + "/" + BuildConfig.VERSION_NAME;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("splash", Context.MODE_PRIVATE);
    }

    public static void saveVersion(Context context) {
        prefs(context).edit().putString("version", current()).apply();
    }
}
