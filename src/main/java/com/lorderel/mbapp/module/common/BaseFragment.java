/*
 * Fragment counterpart of the BaseActivity helpers, implementing BaseView with toasts, progress
 * dialogs and a network-error dialog. It registers with EventBus and takes a random safeCode when
 * its activity is created, and it undoes both on detach. Its event handler dismisses the dialog of
 * any ToastEvent that carries that code. Unlike the activity, its toast methods post no event and
 * never close anything.
 */
package com.lorderel.mbapp.module.common;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.ToastEvent;
import com.lorderel.mbappa.R;

import java.util.UUID;

public class BaseFragment extends Fragment implements BaseView {
    protected int safeCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // safeCode 0 means not registered; this guard stops a second onActivityCreated during one
        // attach, such as after the view is rebuilt, from registering twice.
        if(safeCode==0){
            safeCode= UUID.randomUUID().hashCode();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onActivityCreated, which registers again on a new attach.
        EventBus.getDefault().unregister(this);
        safeCode = 0;
    }

    @Override
    public Context getContext() {
        return super.getContext();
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
     * 设置子view的显示或隐藏
     *
     * @param id id号。
     */
    public void setVisible(int id, boolean isShow) {
        // Does nothing when the fragment has no view yet or the id is not found in it.
        View view = getView();
        if (view != null) {
            View vi = view.findViewById(id);
            if (vi != null) {
                vi.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void loadData() {
    }

    public void showContent() {
    }

    public void hideContent() {
    }

    /**
     * Only the message is shown; title and needFinished have no effect here.
     */
    public void showErrorToast(String title, String message, boolean needFinished) {
        try {
            ToastUtils.showFailure(getContext(), message);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOperateSuccess(String title, String message, boolean needFinished) {
        try {
            ToastUtils.showSuccess(getContext(), message);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStartLoadData() {
        ProgressDialogUtils.create(getContext());
    }

    public void onLoadDataOver() {
        ProgressDialogUtils.dismiss();
    }

    /***
     * 显示网络错误提示
     */
    public void showNetWorkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Base_Theme_AppCompat_Light_Dialog);
        builder.setTitle("网络错误");
        builder.setMessage("无网络连接，请检查网络！");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The fragment may be detached when the dialog is answered, so the host activity
                // is finished only if it is present.
                if (getActivity() != null) {
                    getActivity().finish();
                }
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

    public void onEventMainThread(ToastEvent event) {
        // Matches on safeCode alone and dismisses the dialog carried by the event.
        if(safeCode==event.safeCode){
            event.dialog.dismiss();
        }
    }
}
