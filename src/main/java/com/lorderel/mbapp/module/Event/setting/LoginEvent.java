package com.lorderel.mbapp.module.Event.setting;

/** The user logged in from a screen (page) to do something (type, index): that screen goes on with it. */
public class LoginEvent {
    private final String page;
    private final String type;
    private final int index;

    public LoginEvent(String page, String type, int index) {
        this.page = page;
        this.type = type;
        this.index = index;
    }

    public String getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
