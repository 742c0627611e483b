package com.lorderel.mbapp.module.Event.setting;

/** The user's data changed: "1" logged in or out, "2" counts changed. */
public class MineReflashEvent {
    private final String type;

    public MineReflashEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
