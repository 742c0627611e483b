package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbappa.R;

class PhoneClickListener implements View.OnClickListener {
    final MyInquiryDetailActivity activity;

    PhoneClickListener(MyInquiryDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgentEvents.actionEvent(this.activity.getContext(), "mineinquirydetail", "phone");
        // Confirm first, because the dial action starts the call with no further user input.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("拨打电话");
        builder.setMessage("您是否要拨打电话：400-0000-000?");
        builder.setPositiveButton("拨打", new DialListener()).setNegativeButton("取消", new DismissListener());
        builder.create().show();
    }

    class DismissListener implements DialogInterface.OnClickListener {
        DismissListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class DialListener implements DialogInterface.OnClickListener {
        DialListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission, and
            // without it startActivity throws a SecurityException: from Android 6 it is asked for
            // first, and the call waits for the next tap. Keep this number the same as the one in
            // the dialog text.
            if (!activity.mayCall()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
            activity.startActivity(intent);
        }
    }
}
