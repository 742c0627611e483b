/*
 * Common base for the app's screens: it builds the content view, sets up shared services, and
 * implements the BaseView callbacks with toasts, progress dialogs and a network-error dialog.
 * onCreate asks the subclass for a layout through setContentId, inflates and binds it, and then
 * config sets up the status bar, the action bar and EventBus before calling the init hook.
 * safeCode is a random per-instance number stamped on each ToastEvent this screen posts, and the
 * EventBus handler reacts only to events that carry that code. onResume and onPause report each
 * page to the analytics and push libraries.
 */
package com.lorderel.mbapp.module.common;

import de.greenrobot.event.EventBus;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.ToastEvent;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public class BaseActivity extends AppCompatActivity implements BaseView {

    public LayoutInflater mInflate;
    protected SystemBarTintManager tintManager;
    protected int mContentId;
    protected int safeCode;
    private Picasso mPicasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and passed to setContentView, so subclasses must override
        // setContentId; the default 0 is not a layout resource.
        mContentId = setContentId();
        super.onCreate(savedInstanceState);
        setContentView(mContentId);
        // Binding runs after setContentView so that the annotated views already exist.
        ButterKnife.bind(this);
        config(savedInstanceState);
    }

    protected void config(Bundle savedInstanceState) {
        // Only on API 19 exactly: the status bar becomes translucent and a tint painted with
        // colorPrimary fills it.
        if (Build.VERSION.SDK_INT == 19) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        setActionBar();
        EventBus.getDefault().register(this);
        // init runs before safeCode, mInflate and mPicasso are assigned, so an override that uses
        // them sees 0 or null.
        init(savedInstanceState);
        // Random per-instance code that ties posted ToastEvents to this activity; it stays 0 until
        // this line runs.
        safeCode = UUID.randomUUID().hashCode();
        mInflate = LayoutInflater.from(this);
        mPicasso = Picasso.with(this);

    }

    public void init(Bundle savedInstanceState) {

    }

    /**
     * 半透明的状态栏
     *
     * @param on 是否开启
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public int setContentId() {
        return 0;
    }

    /**
     * ActionBar相关属性设置
     */
    public void setActionBar() {
        // The theme must provide a support action bar, since ac is used without a null check. The
        // up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        ActionBar ac = getSupportActionBar();
        ac.setDisplayHomeAsUpEnabled(true);
        ac.setDisplayShowTitleEnabled(true);
        ac.setElevation(0);
    }

    /**
     * Empty hook; the retry button of showNetWorkError calls it, so subclasses override it to
     * reload their data.
     */
    public void loadData() {

    }

    public void showContent() {

    }

    public void hideContent() {

    }

    /**
     * Shows the message as a failure toast, then posts a ToastEvent with needFinished and this
     * screen's safeCode; the title is never shown.
     */
    public void showErrorToast(String title, String message, boolean needFinished) {
        try {
            ToastUtils.showFailure(this, message);
            EventBus.getDefault().post(new ToastEvent(needFinished, safeCode,null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Ends the analytics page that onResume started under the same simple class name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getContext());
        JPushInterface.onPause(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getContext());
        JPushInterface.onResume(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this screen, and the call still falls through to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onOperateSuccess(String title, String message, boolean needFinished) {
        try {
            ToastUtils.showSuccess(this, message);
            EventBus.getDefault().post(new ToastEvent(needFinished, safeCode,null));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the shared progress dialog, which onLoadDataOver closes.
     */
    public void onStartLoadData() {
        ProgressDialogUtils.create(getContext());
    }

    public void onLoadDataOver() {
        ProgressDialogUtils.dismiss();
    }

    /** Shows the loading dialog with this text (HTMLActivity, while a page loads). */
    public void showLoadingDialog(String text) {
        ProgressDialogUtils.create(getContext(), text);
    }

    public void hideLoadingDialog() {
        ProgressDialogUtils.dismiss();
    }

    /***
     * 显示网络错误提示
     */
    public void showNetWorkError() {
        // Close finishes this screen; retry calls loadData and leaves the screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                R.style.Base_Theme_AppCompat_Light_Dialog);
        builder.setTitle("网络错误");
        builder.setMessage("无网络连接，请检查网络！");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                BaseActivity.this.finish();
            }
        });
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                loadData();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Finishes only when the event carries this activity's safeCode and canAutoGone is set; events
     * from other screens are ignored.
     */
    public void onEventMainThread(ToastEvent event) {
        if(event!=null&&safeCode==event.safeCode&&event.canAutoGone){
            this.finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 获取Sn码。
     *
     * @return Sn码。
     */
    @Override
    public String getSn() {
        return PreferencesUtils.getSNAPI(getContext());
    }

    /**
     * 获取子View。
     *
     * @param id id号。
     * @param <T> 子View。
     * @return 子View。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Unchecked cast: the caller's target type must match the view, otherwise a
        // ClassCastException is raised at the assignment.
        return (T) findViewById(id);
    }

    public void setImage(int id, int drawableId) {
        View imgView = findViewById(id);
        ((ImageView) imgView).setImageDrawable(getResources().getDrawable(drawableId));
    }

    public void setText(int id, String content) {

        TextView tview = (TextView) this.findViewById(id);
        // Leaves the previous text in place when StringUtils.isNull reports the content as null.
        if (!StringUtils.isNull(content)) {
            tview.setText(content);
        }
    }

    public void setVisible(int id, boolean isShow) {
        // Hidden views use GONE, so they take no layout space.
        findViewById(id).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //显示或隐藏该view的父view
    public void setParentVisible(int id, boolean isShow) {
        ((View) findViewById(id).getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * True when CALL_PHONE, which ACTION_CALL needs, is granted. Otherwise (from Android 6) it is
     * asked for, and the call waits for the next tap.
     */
    public boolean mayCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        return false;
    }

    /**
     * Uses icon_empty as the placeholder shown until the image loads.
     */
    public void setWebImageWithPlaceHolder(final String url, final int id) {
        this.setWebImageWithPlaceHolder(url, id, R.drawable.icon_empty);
    }

    public void setWebImageWithPlaceHolder(final String url, final int id,
                                           final int drawable) {
        ImageView imageView = getView(id);
        mPicasso.load(StringUtils.orNull(url)).placeholder(drawable).into(imageView);
    }


}
