/*
 * Keeps each setting as text in one private SharedPreferences file through two helpers, get and
 * set, so every public getter and setter is a thin wrapper around one fixed key. Reads and writes
 * reach the same file by name, so a value written by one setter is seen by its getter at once,
 * even before it reaches the disk. A getter for a key never written, or cleared, returns null, so
 * callers must check for it. Values that look like flags or numbers are still stored and returned
 * as strings.
 */
package com.lorderel.mbapp.common.utils;

import android.content.Context;

/**
 * The user's settings and login state, kept in SharedPreferences: one key per getter/setter pair.
 * A value never set reads as null.
 */
public class PreferencesUtils {
    /**
     * Every key lives in this one file; changing the name leaves values saved under the old name
     * unread.
     */
    private static final String NAME = "mbapp";

    /**
     * The null default is what makes an unset key read as null instead of an empty string.
     */
    private static String get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, reporting no
     * failure; putString with null removes the key, so a setter given null clears that setting.
     */
    private static void set(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getLogin(Context context) {
        return get(context, "login");
    }

    public static void setLogin(Context context, String value) {
        set(context, "login", value);
    }

    /**
     * The key is "SN_API", upper case with an underscore, unlike the lower-case keys around it.
     */
    public static String getSNAPI(Context context) {
        return get(context, "SN_API");
    }

    public static void setSNAPI(Context context, String value) {
        set(context, "SN_API", value);
    }

    public static String getUserId(Context context) {
        return get(context, "user_id");
    }

    public static void setUserId(Context context, String value) {
        set(context, "user_id", value);
    }

    public static String getUsername(Context context) {
        return get(context, "user_name");
    }

    public static void setUsername(Context context, String value) {
        set(context, "user_name", value);
    }

    public static String getPhone(Context context) {
        return get(context, "phone");
    }

    public static void setPhone(Context context, String value) {
        set(context, "phone", value);
    }

    public static String getEmail(Context context) {
        return get(context, "email");
    }

    public static void setEmail(Context context, String value) {
        set(context, "email", value);
    }

    public static String getStoreName(Context context) {
        return get(context, "store_name");
    }

    public static void setStoreName(Context context, String value) {
        set(context, "store_name", value);
    }

    public static String getEnStoreName(Context context) {
        return get(context, "en_store_name");
    }

    public static void setEnStoreName(Context context, String value) {
        set(context, "en_store_name", value);
    }

    /**
     * The getter and setter names are shortened, but the stored key is "mobile_verify".
     */
    public static String getMobileVer(Context context) {
        return get(context, "mobile_verify");
    }

    public static void setMobileVer(Context context, String value) {
        set(context, "mobile_verify", value);
    }

    public static String getMailVerify(Context context) {
        return get(context, "mail_verify");
    }

    public static void setMailVerify(Context context, String value) {
        set(context, "mail_verify", value);
    }

    public static String getVipLevel(Context context) {
        return get(context, "vip_level");
    }

    public static void setVipLevel(Context context, String value) {
        set(context, "vip_level", value);
    }

    public static String getUtype(Context context) {
        return get(context, "utype");
    }

    public static void setUtype(Context context, String value) {
        set(context, "utype", value);
    }

    public static String getOwnerName(Context context) {
        return get(context, "owner_name");
    }

    public static void setOwnerName(Context context, String value) {
        set(context, "owner_name", value);
    }

    /**
     * The key is spelled "msg_recive", matching the method names; reading "msg_receive" would find
     * nothing.
     */
    public static String getMsgRecive(Context context) {
        return get(context, "msg_recive");
    }

    public static void setMsgRecive(Context context, String value) {
        set(context, "msg_recive", value);
    }

    public static String getMsgInquire(Context context) {
        return get(context, "msg_inquire");
    }

    public static void setMsgInquire(Context context, String value) {
        set(context, "msg_inquire", value);
    }

    public static String getMsgActivity(Context context) {
        return get(context, "msg_activity");
    }

    public static void setMsgActivity(Context context, String value) {
        set(context, "msg_activity", value);
    }

    public static String getMsgConsult(Context context) {
        return get(context, "msg_consult");
    }

    public static void setMsgConsult(Context context, String value) {
        set(context, "msg_consult", value);
    }

    public static String getMsgStart(Context context) {
        return get(context, "msg_start");
    }

    public static void setMsgStart(Context context, String value) {
        set(context, "msg_start", value);
    }

    public static String getMsgEnd(Context context) {
        return get(context, "msg_end");
    }

    public static void setMsgEnd(Context context, String value) {
        set(context, "msg_end", value);
    }

    /** The name the user logged in with: what setLoginname wrote. */
    public static String getMyName(Context context) {
        // Reads the key "loginname", which is separate from the "login" key that getLogin reads.
        return get(context, "loginname");
    }

    public static void setLoginname(Context context, String value) {
        set(context, "loginname", value);
    }
}
