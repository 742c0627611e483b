/*
 * Carries one contact between the server's contact calls and the app. name, mobile, email and
 * is_default have setters, so an instance can be changed in place; id has no setter and keeps the
 * value it was read with.
 */
package com.lorderel.mbapp.entity;

/** A contact for offers, as the server's contact calls return it; is_default is "1" or "0". */
public class ContactInfo {
    private String id;
    private String name;
    private String mobile;
    private String email;
    private String is_default;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * Stored as the string "1" or "0" from the class comment, not as a boolean; any other string
     * is kept unchecked.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
