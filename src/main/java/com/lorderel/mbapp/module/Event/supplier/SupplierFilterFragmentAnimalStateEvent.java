package com.lorderel.mbapp.module.Event.supplier;

/** Whether the filter panel's animation has finished. */
public class SupplierFilterFragmentAnimalStateEvent {
    public final boolean isAnimalFinished;

    public SupplierFilterFragmentAnimalStateEvent(boolean isAnimalFinished) {
        this.isAnimalFinished = isAnimalFinished;
    }
}
