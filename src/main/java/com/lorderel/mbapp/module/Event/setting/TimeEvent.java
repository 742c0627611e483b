package com.lorderel.mbapp.module.Event.setting;

/** The server's time came back: the home tabs reload. */
public class TimeEvent {
}
