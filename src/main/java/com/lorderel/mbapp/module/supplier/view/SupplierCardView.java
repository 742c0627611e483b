/*
 * The screen contract that receives a loaded store's SupplierInfo to display.
 */
package com.lorderel.mbapp.module.supplier.view;

import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.BaseView;

/** A store's card (SupplierCardActivity). */
public interface SupplierCardView extends BaseView {
    void setViewData(SupplierInfo info);
}
