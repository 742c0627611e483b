package com.lorderel.mbapp.module.supplier.view;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.common.BaseView;

import java.util.ArrayList;

/** The supplier list (SupplierListContentFragment). */
public interface SupplierListContenView extends BaseView {
    void showDataView();

    void showNoDataView();

    /** page 0 replaces the list, another page appends to it. */
    void refreshViewData(boolean isSuccess, int page, SupplierListInfo data);

    void setChoiceCount(int count);

    void showEnableGoNext(boolean enable);

    /** total: the number of matching stores. */
    void setPage(int currentPage, int total);

    void setIgnore(ArrayList<String> selectedSuppliers);

    void finish();

    void goNext(ArrayList<String> selected);
}
