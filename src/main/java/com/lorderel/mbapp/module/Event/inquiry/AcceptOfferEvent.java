package com.lorderel.mbapp.module.Event.inquiry;

/** An offer was accepted: the inquiry's page reloads. */
public class AcceptOfferEvent {
}
