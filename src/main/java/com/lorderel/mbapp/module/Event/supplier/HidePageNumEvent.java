package com.lorderel.mbapp.module.Event.supplier;

/** Hides the supplier list's page number. */
public class HidePageNumEvent {
}
