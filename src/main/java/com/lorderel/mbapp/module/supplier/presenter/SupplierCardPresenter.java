/*
 * The contract for loading one store's card data by its store id.
 */
package com.lorderel.mbapp.module.supplier.presenter;

public interface SupplierCardPresenter {
    void getCardData(String store_id);
}
