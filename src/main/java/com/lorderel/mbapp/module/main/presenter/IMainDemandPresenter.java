/*
 * Takes the demand form's fields as text and posts them as one demand.
 */
package com.lorderel.mbapp.module.main.presenter;

public interface IMainDemandPresenter {
    void postDemand(String name, String quantity, String unit, String purity, String contact, String telephone, String email, String remark);
}
