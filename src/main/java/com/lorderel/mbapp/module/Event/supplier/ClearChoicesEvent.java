package com.lorderel.mbapp.module.Event.supplier;

/** The supplier filter was cleared. */
public class ClearChoicesEvent {
}
