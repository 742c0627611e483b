package com.lorderel.mbapp.module.Event.setting;

/** Asks the molecule page to show one data section (type, and the NMR index or -1). */
public class DetailEvent {
    private final String type;
    private final int index;

    public DetailEvent(String type, int index) {
        this.type = type;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
