package com.lorderel.mbapp.module.demand.detail.view;

import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.common.BaseView;

/** A demand's detail (DemandDetailActivity). */
public interface DemandDetailView extends BaseView {
    void showInquiryInfo(DemandDetailInfo info);

    /** The row of the list this demand was opened from. */
    int getPosition();
}
