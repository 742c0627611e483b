package com.lorderel.mbapp.module.Event.setting;

/** Messages were added or read: the unread badges recount. */
public class NewMsgEvent {
}
