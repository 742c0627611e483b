package com.lorderel.mbapp.module.Event;

/** Asks the supplier list to close. */
public class FinishEvent {
}
