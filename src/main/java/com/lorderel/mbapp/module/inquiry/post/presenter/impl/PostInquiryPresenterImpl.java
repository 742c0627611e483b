/*
 * Drives the inquiry form: it prefills the form from an earlier inquiry, loads the single store
 * being asked, and posts the form after a local check. postInquiry first runs check over the
 * eight-slot array f, and on the first fault it shows that message and sends nothing. Otherwise it
 * posts every field and, on success, broadcasts three events before the view reports success.
 * Server replies go through InquiryCallback with the view.
 */
package com.lorderel.mbapp.module.inquiry.post.presenter.impl;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.Event.FinishEvent;
import com.lorderel.mbapp.module.Event.inquiry.ExitEvent;
import com.lorderel.mbapp.module.Event.inquiry.PostInquiryEvent;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.intentinfo.SupplierInfo;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;
import com.lorderel.mbapp.module.inquiry.post.presenter.PostInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.post.view.PostInquiryView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PostInquiryPresenterImpl implements PostInquiryPresenter {
    private final PostInquiryView mView;

    public PostInquiryPresenterImpl(PostInquiryView view) {
        mView = view;
    }

    @Override
    public void getLastChoiceData(String inquiryId, String cas) {
        // A null inquiryId goes out as an empty string, the case without a re-inquiry.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_LASTINQUIRY(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiryId == null ? "" : inquiryId).add("cas", cas).toArray(), new InquiryCallback<LastInquiryInfo>(mView, LastInquiryInfo.class, (info, msg) -> {
            // A reply with no unit counts as no earlier inquiry and leaves the form as it is.
            if (info != null && info.getUnit() != null) {
                mView.setLastChoiceData(info);
            }
        }));
    }

    @Override
    public void getSupplierInfo(String mol_id, String store_id) {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INQUIRYSTORE(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("mol_id", mol_id).add("store_id", store_id).toArray(), new InquiryCallback<SupplierInfo>(mView, SupplierInfo.class, (info, msg) -> {
            mView.setSupplierInfo(info);
        }));
    }

    @Override
    public void postInquiry(String supplyType, String cas, String storeIds, String[] f) {
        // check stops at the first failing rule, so one fault is shown at a time and nothing is
        // sent.
        String error = check(f);
        if (error != null) {
            mView.showErrorToast("输入错误", error, false);
            return;
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_POSTINQUIRY(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("supply_type", supplyType).add("cas", cas).add("store_ids", storeIds).add("quantity", f[0]).add("unit", f[1])
                .add("purity", f[2]).add("contact", f[3]).add("telephone", f[4]).add("email", f[5]).add("remark", f[6]).add("agree", f[7])
                .toArray(), new InquiryCallback<Object>(mView, null, (data, msg) -> {
            // The molecule page opens, my inquiry list and the supplier list close, and so does this form.
            EventBus.getDefault().post(new PostInquiryEvent());
            EventBus.getDefault().post(new ExitEvent(100));
            EventBus.getDefault().post(new FinishEvent());
            mView.onOperateSuccess("", msg, true);
        }));
    }

    /** The first fault of the form, or null. */
    private static String check(String[] f) {
        // Quantity must parse to a number from 0.01 to 99999.99 inclusive: "0" and "abc" fail,
        // "0.01" passes.
        if (!inRange(f[0], 0.01, 99999.99)) return "采购量应在0.01到99999.99之间！";
        // Purity may be left blank, as StringUtils.isNull judges it; if given, it must lie in
        // 0.01..100, so "100" passes and "100.5" fails.
        if (!StringUtils.isNull(f[2]) && !inRange(f[2], 0.01, 100)) return "纯度应在0.01到100之间！";
        // The contact is required and may have at most 20 chars as String.length counts them
        // (UTF-16 units).
        if (StringUtils.isNull(f[3]) || f[3].length() > 20) return "请填写联系人（20字以内）！";
        if (!StringUtils.isCellphone(f[4])) return "请填写正确的手机号码！";
        if (!StringUtils.isNull(f[5]) && !StringUtils.isEmail(f[5])) return "邮箱格式不正确！";
        // The note is not null-checked, so f[6] must hold a string, at least an empty one.
        if (f[6].length() > 200) return "备注最多200字！";
        // Only the exact string "1" counts as agreeing.
        if (!"1".equals(f[7])) return "请先阅读并同意隐私策略！";
        return null;
    }

    /**
     * Bounds are inclusive, and any text that Double.parseDouble rejects counts as out of range;
     * "1e2" parses to 100, so it passes the purity rule.
     */
    private static boolean inRange(String number, double min, double max) {
        try {
            double d = Double.parseDouble(number);
            return d >= min && d <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
