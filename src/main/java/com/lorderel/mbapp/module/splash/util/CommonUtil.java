package com.lorderel.mbapp.module.splash.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class CommonUtil {

    /** True on the first run and after an update: the saved version is not this one. */
    public static boolean isUpdateMode(Context context) {
        return !SharePerferencesUtil.current().equals(SharePerferencesUtil.prefs(context).getString("version", null));
    }

    public static void showFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
