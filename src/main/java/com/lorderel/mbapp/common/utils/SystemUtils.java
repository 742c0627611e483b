package com.lorderel.mbapp.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorderel.mbapp.BuildConfig;

/** Facts about the device and the installed app. */
public class SystemUtils {
    public static boolean isNetworkConnected(Context context) {
        return NetUtil.getNetworkState(context) != NetUtil.NETWORK_NONE;
    }

    /** The distribution channel: the manifest's UMENG_CHANNEL meta-data, else the build flavor. */
    public static String getBugglyChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed under this name: fall back to the flavor
        }
        return BuildConfig.FLAVOR;
    }

    /** The app's versionName. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }
}
