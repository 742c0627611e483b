/*
 * Asks the input method service to show the soft keyboard for the given view, as an implicit
 * request.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UIManager {

    static void showMyKeyBoard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
