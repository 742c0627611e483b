package com.lorderel.mbapp.module.Event.contact;

/** A contact was added: the contact list reloads. */
public class RefreshEvent {
}
