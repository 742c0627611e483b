/*
 * Holds all four filter values in one mutable object; unlike the other filter events, its fields
 * are neither final nor read-only. Each setter changes one value and leaves the rest, so a holder
 * can update choices one at a time.
 */
package com.lorderel.mbapp.module.Event.supplier;

/** All the supplier filter's values (choice3 "1"/"0" for the switch). */
public class SupplierFilterChoices {
    public int eventId;
    public String choice0;
    public String choice1;
    public String choice2;
    public String choice3;

    public SupplierFilterChoices(int eventId, String choice0, String choice1, String choice2, String choice3) {
        this.eventId = eventId;
        this.choice0 = choice0;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
    }

    public void setChoice0(String choice0) {
        this.choice0 = choice0;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }
}
