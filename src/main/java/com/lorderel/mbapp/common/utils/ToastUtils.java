/*
 * Shows short messages either as plain system toasts or as custom toasts that place an icon above
 * gray text. The error, failure and success variants differ only in the drawable they pass to
 * showIconToast, which inflates the toast layout, fills it and shows it for the short length,
 * centered vertically. handleError turns a failed request's exception into one of three error
 * strings and shows it through the error-icon toast.
 */
package com.lorderel.mbapp.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbappa.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Toast弹出框处理
 */
public class ToastUtils {
    private static int GRAVITY = Gravity.CENTER;

    /**
     * Maps the exception type to a message. UnknownHostException gives the no-network text and
     * ConnectTimeoutException or SocketTimeoutException gives the timeout text. Anything else,
     * including null, gives the generic response-error text.
     */
    public static void handleError(Context context, Throwable e) {
        if (e instanceof UnknownHostException) {
            showError(context, context.getString(R.string.load_no_network_error));
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            // OkHttp reports a timeout as SocketTimeoutException, so it gets the timeout text too.
            showError(context, context.getString(R.string.load_socket_timeout_error));
        } else {
            showError(context, context.getString(R.string.load_http_response_error));
        }
    }

    public static void show(Context context, int resId, int duration) {
        // resId must be a string resource; duration goes to Toast.makeText unchanged.
        Toast.makeText(context, resId, duration).show();
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showError(Context context, int resId) {
        // Error, failure and success toasts share the same gray text color and differ only in
        // their icon.
        showIconToast(context, resId, R.drawable.icon_error, R.color.lorderel_font_gray_2);
    }

    public static void showError(Context context, String msg) {
        showIconToast(context, msg, R.drawable.icon_error, R.color.lorderel_font_gray_2);
    }

    public static void showFailure(Context context, int resId) {
        showIconToast(context, resId, R.drawable.icon_failure, R.color.lorderel_font_gray_2);
    }

    public static void showFailure(Context context, String msg) {
        showIconToast(context, msg, R.drawable.icon_failure, R.color.lorderel_font_gray_2);
    }

    /**
     * 自定义Toast
     */
    public static void showIconToast(Context context, int resId, int imgId, int colorId) {
        // The root view of the toast layout is cast straight to TextView, so that layout must
        // consist of a single TextView or this throws ClassCastException.
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast, null);
        TextView tv = (TextView) v;
        tv.setText(resId);
        tv.setTextColor(context.getResources().getColor(colorId));
        // Places the icon above the text at the drawable's own size.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
        // A Toast made with the constructor has no view, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }

    public static void showIconToast(Context context, String msg, int imgId, int colorId) {
        // Same steps as the resource variant, but takes the text from a String.
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast, null);
        TextView tv = (TextView) v;
        tv.setText(msg);
        tv.setTextColor(context.getResources().getColor(colorId));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }

    public static void showLong(Context context, int resId) {
        // The showLong and showShort helpers only pick the duration flag for the plain toast.
        show(context, resId, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortMSG(Context context, String msg) {

        // Toast durations are flags, not milliseconds: any value other than LENGTH_LONG is shown
        // for the short length, so 2000 behaves like LENGTH_SHORT.
        show(context, msg, 2000);
    }

    public static void showSuccess(Context context, int resId) {
        showIconToast(context, resId, R.drawable.icon_success, R.color.lorderel_font_gray_2);
    }

    public static void showSuccess(Context context, String msg) {
        showIconToast(context, msg, R.drawable.icon_success, R.color.lorderel_font_gray_2);
    }
}
