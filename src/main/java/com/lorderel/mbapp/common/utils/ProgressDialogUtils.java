/*
 * Shows and hides one loading dialog that the whole app shares through a static field. create
 * builds a new cancelable dialog with a transparent background from mb_common_dialog only when
 * none is showing, so a second create while one is visible does nothing and does not change its
 * text. dismiss hides whatever dialog the field holds.
 */
package com.lorderel.mbapp.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorderel.mbappa.R;

public class ProgressDialogUtils {

    /**
     * Keeps the last dialog created, and with it the Context it was built on, until a later create
     * replaces it.
     */
    private static Dialog mProgressDialog;

    /**
     * 创建开始访问网络对话框
     */
    public static void create(Context context) {
        // 创建Dialog
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.mb_common_dialog);
            mProgressDialog.setCancelable(true);
            mProgressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            TextView msg = (TextView) mProgressDialog
                    .findViewById(R.id.id_tv_loadingmsg);
            // The one-argument form uses the process_alert string as its message.
            msg.setText(context
                    .getString(R.string.process_alert));
            mProgressDialog.show();
        }
    }

    public static void create(Context context, String text) {
        // 创建Dialog
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.mb_common_dialog);
            mProgressDialog.setCancelable(true);
            mProgressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            TextView msg = (TextView) mProgressDialog
                    .findViewById(R.id.id_tv_loadingmsg);
            msg.setText(text);
            mProgressDialog.show();
        }
    }

    /**
     * 消除开始访问网络对话框
     */
    public static void dismiss() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
