package com.lorderel.mbapp.module.personal.view.activity;

import android.os.CountDownTimer;

import com.lorderel.mbappa.R;

/**
 * Drives the verify-code label: it shows the seconds left on each tick and restores the clickable
 * "resend" state when the time runs out.
 */
class LorderelCount extends CountDownTimer {

        final AccountSetActivity activity;

        /**
         * @param activity          The screen whose verify-code label is updated.
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LorderelCount(AccountSetActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // This is the only place the label becomes clickable again after setStartTime.
            activity.verCodeTextView.setText(activity.resend);
            activity.verCodeTextView.setBackgroundResource(R.drawable.vercode_normal);
            activity.verCodeTextView.setTextColor(activity.getResources().getColor(R.color.lorderel_font_black_4));
            activity.verCodeTextView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated, so 59 400 ms left shows as 59.
            activity.lostSecond = (int) millisUntilFinished / 1000;
            activity.verCodeTextView.setBackgroundResource(R.drawable.vercode_pressed);
            activity.verCodeTextView.setTextColor(activity.getResources().getColor(R.color.lorderel_text_white));
            activity.verCodeTextView.setText(String.format(activity.untilFinish, millisUntilFinished / 1000));
        }
    }
