/*
 * Both calls check the three fields first and send nothing when one fails. Once the server
 * confirms, they post their events and then report success with needFinished true, which closes
 * the form. A failed request only shows an error and keeps the form open for another try.
 */
package com.lorderel.mbapp.module.contact.presenter.impl;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.EditSuccEvent;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RefreshEvent;
import com.lorderel.mbapp.module.contact.presenter.AddOrEidtContactPresenter;
import com.lorderel.mbapp.module.contact.view.AddOrEidtContactView;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

/**
 * Adds or edits a contact (name, phone, email). When the server confirms, an added contact posts
 * RefreshEvent (the list reloads) and an edited one EditSuccEvent(index, args), plus
 * InflateDataEvent when it is the default, so that the offer form shows the new values.
 */
public class AddOrEditContactPresenterImpl implements AddOrEidtContactPresenter {
    private final AddOrEidtContactView view;

    public AddOrEditContactPresenterImpl(AddOrEidtContactView view) {
        this.view = view;
    }

    /**
     * Checks run in order (name, phone, email), and only the first failure is shown. For example,
     * an empty name with a bad email reports just the name, so fixes surface one at a time. args
     * must hold at least three entries.
     */
    private boolean valid(String[] args) {
        String error = StringUtils.isNull(args[0]) ? "请填写联系人姓名！"
                : StringUtils.isNull(args[1]) ? "请填写联系电话！"
                : !StringUtils.isEmail(args[2]) ? "请填写正确的邮箱！" : null;
        if (error != null) {
            view.showErrorToast("输入错误", error, false);
        }
        return error == null;
    }

    @Override
    public void addContact(String[] args) {
        if (valid(args)) {
            // The form values go as name and value pairs after the two callbacks, and the keys
            // must match what the server reads.
            AccountPost.post(view.getContext(), MbAppConfig.getURL_CONTACTADD(), reply -> {
                EventBus.getDefault().post(new RefreshEvent());
                view.onOperateSuccess("添加成功", reply.getMsg(), true);
            }, msg -> view.showErrorToast("添加失败", msg, false), "name", args[0], "mobile", args[1], "email", args[2]);
        }
    }

    @Override
    public void EditContact(String id, int index, String[] args) {
        if (valid(args)) {
            AccountPost.post(view.getContext(), MbAppConfig.getURL_CONTACTEDIT(), reply -> {
                // A negative index posts no EditSuccEvent, so no list row is updated, though the
                // edit itself is still saved.
                if (index >= 0) {
                    EventBus.getDefault().post(new EditSuccEvent(index, args));
                }
                // Reads the edited contact back from the reply; only an is_default of "1" posts
                // InflateDataEvent, so the offer form changes only when the edited contact is the
                // default.
                if ("1".equals(new Gson().fromJson(reply.getRetval(), ContactInfo.class).getIs_default())) {
                    EventBus.getDefault().post(new InflateDataEvent(args));
                }
                // Comes after the events are posted, so the list and the offer form have been sent
                // the new values by the time the form is told to finish.
                view.onOperateSuccess("修改成功", reply.getMsg(), true);
            }, msg -> view.showErrorToast("修改失败", msg, false), "id", id, "name", args[0], "mobile", args[1], "email", args[2]);
        }
    }
}
