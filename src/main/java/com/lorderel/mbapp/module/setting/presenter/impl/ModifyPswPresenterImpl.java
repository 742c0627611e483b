package com.lorderel.mbapp.module.setting.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.lorderel.mbapp.module.setting.view.ModifyPswView;
import com.lorderel.mbappa.R;

/**
 * Changes the password: fields {old, new, confirm}, checked as at registration (6 to 12
 * characters, confirm equal to new); the server checks the old one.
 */
public class ModifyPswPresenterImpl {
    private final ModifyPswView view;

    public ModifyPswPresenterImpl(ModifyPswView view) {
        this.view = view;
    }

    public void postData(String[] fields) {
        Context context = view.getContext();
        // Zero means no error; otherwise it holds the string resource of the first check that
        // fails. The checks run in order, so empty fields are reported before length; e.g. a new
        // password "abc" gives error_password_less. An empty confirm field is caught only by the
        // equality check.
        int error = 0;
        if (fields[0].isEmpty() || fields[1].isEmpty()) {
            error = R.string.error_password_null;
        } else if (fields[1].length() < 6) {
            error = R.string.error_password_less;
        } else if (fields[1].length() > 12) {
            error = R.string.error_password_more;
        } else if (!fields[1].equals(fields[2])) {
            error = R.string.error_ckeckpwd_ok;
        }
        if (error != 0) {
            view.showErrorToast("输入错误", context.getString(error), false);
            return;
        }
        // Only the old and the new password are sent; the confirm field stays local.
        AccountPost.post(context, MbAppConfig.getURL_MODIFYPWD(),
                reply -> view.onOperateSuccess("修改成功", reply.getMsg(), true),
                msg -> view.showErrorToast("修改失败", msg, false),
                "old_password", fields[0], "password", fields[1]);
    }
}
