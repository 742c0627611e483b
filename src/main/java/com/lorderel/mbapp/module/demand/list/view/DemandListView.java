package com.lorderel.mbapp.module.demand.list.view;

import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.List;

/** One tab of my demands (DemandListFragment). */
public interface DemandListView extends BaseView {
    /** page 0 replaces the rows, another page appends them. */
    void setContentData(int page, List<DemandListItemInfo> data);

    void showHaveData(boolean isShow);
}
