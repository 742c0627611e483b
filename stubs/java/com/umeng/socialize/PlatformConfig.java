/*
 * Stand-in for Umeng share's platform keys (com.umeng.socialize.PlatformConfig), not served and
 * not rebuilt here: the keys are accepted and unused.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setSinaWeibo(String key, String secret) {
    }

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
