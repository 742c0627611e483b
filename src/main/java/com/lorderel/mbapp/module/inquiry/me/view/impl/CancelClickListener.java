/*
 * Puts a confirmation dialog in front of cancelling an inquiry. A click logs an action event, then
 * shows an alert: its confirm button hands the cancel to the activity's presenter, and its other
 * button only closes it. The presenter is read from the activity when confirm is tapped, not when
 * this listener is built, so it must be set by then.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbappa.R;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(final MyInquiryDetailActivity activity, final MyInquiryDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    final MyInquiryDetailActivity activity;
    final MyInquiryDetailInfo info;

    public void onClick(View v) {
        MobclickAgentEvents.actionEvent(activity.getContext(), "mineinquirydetail", "cancle");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("警告");
        builder.setMessage("您确定要取消该条询盘吗");
        // The negative listener's body is empty because an AlertDialog button already dismisses
        // the dialog after its listener returns.
        builder.setPositiveButton("确定", new ConfirmListener(activity)).setNegativeButton("取消", new DismissListener());
        builder.create().show();
    }

    class DismissListener implements DialogInterface.OnClickListener {
        DismissListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class ConfirmListener implements DialogInterface.OnClickListener {
        final MyInquiryDetailActivity mActivity;

        ConfirmListener(MyInquiryDetailActivity activity) {
            this.mActivity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            // The cancel happens only after the user confirms; closing the dialog any other way
            // leaves the inquiry as it was.
            mActivity.mPresenter.cancelInquiry();
        }
    }
}
