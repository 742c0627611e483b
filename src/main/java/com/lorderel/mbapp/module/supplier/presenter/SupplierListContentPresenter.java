/*
 * The contract for the supplier list: loading filtered pages, tracking the chosen store ids and
 * their count, and passing the choice on.
 */
package com.lorderel.mbapp.module.supplier.presenter;

import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;

import java.util.ArrayList;

public interface SupplierListContentPresenter {
    /** page 0 loads afresh; order "0" default, "1"/"2" price up/down, "3"/"4" purity up/down. */
    void getSupplierListData(String mol_id, int page, int valid, String order, String regionKey,
                             String supplyTypeKey, String specKey, String check);

    void setSelectedSuppliers(ArrayList<String> ids);

    void setChoiceCount(int count);

    void GoNext();

    SupplierListContenView getView();
}
