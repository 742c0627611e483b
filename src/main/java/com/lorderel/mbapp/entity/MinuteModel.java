package com.lorderel.mbapp.entity;

/** An end hour of the message time range: name is the end hour, code "START:END". */
public class MinuteModel {
    private final String name;
    private final String code;

    public MinuteModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
