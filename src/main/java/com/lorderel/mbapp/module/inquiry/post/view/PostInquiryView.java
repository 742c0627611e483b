package com.lorderel.mbapp.module.inquiry.post.view;

import com.lorderel.mbapp.module.common.BaseView;
import com.lorderel.mbapp.module.inquiry.intentinfo.SupplierInfo;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;

public interface PostInquiryView extends BaseView {
    /** The values of the buyer's last inquiry. */
    void setLastChoiceData(LastInquiryInfo info);

    /** The one store of a single-store inquiry. */
    void setSupplierInfo(SupplierInfo info);
}
