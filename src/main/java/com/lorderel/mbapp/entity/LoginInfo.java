/*
 * Holds the logged-in user, built in one of two ways: the empty constructor leaves all twelve
 * fields null, so they can then be filled by reflection, and the full constructor sets them from
 * values the caller already has. No field has a setter, so changing any one user detail means
 * building a new instance. Flags and levels such as mobile_verify, mail_verify, vip_level and
 * utype stay strings, so compare them as text.
 */
package com.lorderel.mbapp.entity;

/** The logged-in user, as the server's login and register calls return it (SN_API is the session token). */
public class LoginInfo {
    private String SN_API;
    private String user_id;
    private String user_name;
    private String email;
    private String phone;
    private String store_name;
    private String en_store_name;
    private String mobile_verify;
    private String vip_level;
    private String utype;
    private String mail_verify;
    private String owner_name;

    /**
     * Every field stays null here; with no setters, only reflection can fill this instance
     * afterwards.
     */
    public LoginInfo() {
    }

    /**
     * All twelve arguments are Strings in field order, SN_API first and owner_name last; swapping
     * two still compiles, so match this order exactly.
     */
    public LoginInfo(String SN_API, String user_id, String user_name, String email, String phone, String store_name, String en_store_name, String mobile_verify, String vip_level, String utype, String mail_verify, String owner_name) {
        this.SN_API = SN_API;
        this.user_id = user_id;
        this.user_name = user_name;
        this.email = email;
        this.phone = phone;
        this.store_name = store_name;
        this.en_store_name = en_store_name;
        this.mobile_verify = mobile_verify;
        this.vip_level = vip_level;
        this.utype = utype;
        this.mail_verify = mail_verify;
        this.owner_name = owner_name;
    }

    public String getSN_API() {
        return SN_API;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getEn_store_name() {
        return en_store_name;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getUtype() {
        return utype;
    }

    public String getMail_verify() {
        return mail_verify;
    }

    public String getOwner_name() {
        return owner_name;
    }
}
