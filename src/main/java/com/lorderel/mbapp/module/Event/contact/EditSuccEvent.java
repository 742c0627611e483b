package com.lorderel.mbapp.module.Event.contact;

/** A contact was edited: its row index and the new name, mobile and email. */
public class EditSuccEvent {
    public final int index;
    public final String[] args;

    public EditSuccEvent(int index, String[] args) {
        this.index = index;
        this.args = args;
    }
}
