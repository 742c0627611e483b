package com.lorderel.mbapp.module.Event;

import android.app.Dialog;

/** Posted after a screen showed a toast: the screen whose safeCode it carries closes itself (canAutoGone) or the dialog. */
public class ToastEvent {
    public final boolean canAutoGone;
    public final int safeCode;
    public final Dialog dialog;

    public ToastEvent(boolean canAutoGone, int safeCode, Dialog dialog) {
        this.canAutoGone = canAutoGone;
        this.safeCode = safeCode;
        this.dialog = dialog;
    }
}
