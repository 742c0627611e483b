package com.lorderel.mbapp.module.Event.inquiry;

import java.util.ArrayList;

/** The suppliers (store ids) chosen for an inquiry. */
public class SelectedSuppliersEvent {
    public final ArrayList<String> mSlectedSups;

    public SelectedSuppliersEvent(ArrayList<String> mSlectedSups) {
        this.mSlectedSups = mSlectedSups;
    }
}
