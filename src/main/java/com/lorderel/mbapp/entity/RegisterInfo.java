/*
 * Mutable holder of the register form's six text values, each with its own getter and setter; a
 * new instance has every field null until it is set. password and checkpwd are stored side by side
 * and nothing here compares them, so checking that they match is left to the caller.
 */
package com.lorderel.mbapp.entity;

/** What the register form holds. */
public class RegisterInfo {
    private String mobile;
    private String code;
    private String password;
    private String checkpwd;
    private String email;
    private String store_name;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCheckpwd() {
        return checkpwd;
    }

    public void setCheckpwd(String checkpwd) {
        this.checkpwd = checkpwd;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
