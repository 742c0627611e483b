/*
 * Stand-in for Tencent Bugly crash reports (com.tencent.bugly.crashreport.CrashReport), not served
 * and not rebuilt here: nothing is reported; the user id set last is kept.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delay) {
        }
    }
}
