/*
 * Dialog with the given theme that shows one message and one button from alert_dialog_layout;
 * pressing the button calls the listener's back method. The click does not dismiss the dialog, so
 * closing it is up to the listener.
 */
package com.lorderel.mbapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbappa.R;

public class LorderelCustomDialog extends Dialog {

    OnCustomDialogListener customDialogListener;
    private String msg;
    private TextView msgTextView;

    public LorderelCustomDialog(Context context, String msg,
                               OnCustomDialogListener customDialogListener, int theme) {
        super(context, theme);
        // The message is kept until onCreate builds the views, which happens when the dialog is
        // first shown.
        this.msg = msg;
        this.customDialogListener = customDialogListener;
    }

    /**
     * Calls the listener from the constructor without a null check, so a null listener throws when
     * the button is pressed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            LorderelCustomDialog.this.customDialogListener.back();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.alert_dialog_layout);
        this.msgTextView = (TextView) this.findViewById(R.id.tv_message);
        this.msgTextView.setText(this.msg);
        ((Button) this.findViewById(R.id.btn_alert)).setOnClickListener(clickListener);
    }

    public interface OnCustomDialogListener {
        public void back();
    }
}
