/*
 * Loads supplier list pages with the given filters and reports the page, the empty state and the
 * data to the view. It also keeps the chosen store ids, mirrors the choice count into the next
 * button's state and, on GoNext, broadcasts a copy of the choice and passes the list to the view.
 */
package com.lorderel.mbapp.module.supplier.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.inquiry.SelectedSuppliersEvent;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SupplierListContentPresenterImpl implements SupplierListContentPresenter {
    private final SupplierListContenView view;
    /** The chosen store ids; the list's adapter holds the same list. */
    private ArrayList<String> selected = new ArrayList<>();

    public SupplierListContentPresenterImpl(SupplierListContenView view) {
        this.view = view;
    }

    /** Page 0 (a fresh load) asks the server for its page 1 and comes back as page 0. */
    @Override
    public void getSupplierListData(String mol_id, final int page, int valid, String order, String regionKey,
                                    String supplyTypeKey, String specKey, String check) {
        // Math.max sends page 0, and any negative page, as "1"; e.g. page 0 sends "1" and page 3
        // sends "3".
        MbArrayList params = new MbArrayList(new ArrayList<>()).add("SN_API", view.getSn()).add("mol_id", mol_id)
                .add("page", String.valueOf(Math.max(page, 1))).add("valid", String.valueOf(valid)).add("order", order)
                .add("region_id", regionKey).add("supply_type", supplyTypeKey).add("specs", specKey).add("check", check);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_SUPPLIERLIST(), params.toArray(), new InquiryCallback<SupplierListInfo>(view, SupplierListInfo.class, (info, msg) -> {
            // Passes the caller's page rather than the one sent, so the view sees 0 for a fresh
            // load.
            view.setPage(page, info.getTotal());
            // The empty view appears only for a fresh load with no stores; an empty later page
            // keeps the data view.
            if (page == 0 && info.getStores().isEmpty()) {
                view.showNoDataView();
            } else {
                view.showDataView();
            }
            view.refreshViewData(true, page, info);
        }).orElse((code, msg) -> {
            view.showErrorToast("错误", msg, false);
            // The view is told the load failed, with the same page and null data.
            view.refreshViewData(false, page, null);
        }));
    }

    @Override
    public void setSelectedSuppliers(ArrayList<String> ids) {
        // Keeps the caller's list itself, not a copy, so later changes to that list are seen here.
        selected = ids;
    }

    @Override
    public void setChoiceCount(int count) {
        view.setChoiceCount(count);
        // Next is enabled only when the count is positive.
        view.showEnableGoNext(count > 0);
    }

    /** The post-inquiry screen this list was opened from, if any, takes the choice back. */
    @Override
    public void GoNext() {
        // A null list from setSelectedSuppliers counts as empty.
        if (selected == null || selected.isEmpty()) {
            view.showErrorToast("操作错误", "您至少需要选择1家", false);
            return;
        }
        // The event gets a copy, so later changes to the shared list do not alter what subscribers
        // received; the view gets the live list.
        EventBus.getDefault().post(new SelectedSuppliersEvent(new ArrayList<>(selected)));
        view.goNext(selected);
    }

    @Override
    public SupplierListContenView getView() {
        return view;
    }
}
