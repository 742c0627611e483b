/*
 * Stand-in for JPush's push service (cn.jpush.android.api.JPushInterface), which is not served
 * and not rebuilt here: no push reaches the app; the calls only keep the alias and tags set last.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        JPushInterface.tags = tags;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
