package com.lorderel.mbapp.entity;

import com.google.gson.JsonElement;

/**
 * The envelope of every server reply: code "20000" on success, else msg tells why; retval holds
 * the data, which callers parse again from getRetval().
 */
public class BaseEntity {
    private String done;
    private String code;
    private String msg;
    private JsonElement retval;

    public String getDone() {
        return done;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The data as JSON text (a string sent as retval is returned as it is), or null. */
    public String getRetval() {
        if (retval == null || retval.isJsonNull()) {
            return null;
        }
        return retval.isJsonPrimitive() ? retval.getAsString() : retval.toString();
    }
}
