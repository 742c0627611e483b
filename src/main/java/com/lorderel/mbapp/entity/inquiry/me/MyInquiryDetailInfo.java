package com.lorderel.mbapp.entity.inquiry.me;

import com.lorderel.mbapp.entity.demand.DemandDetailInfo;

import java.util.ArrayList;
import java.util.List;

/** One of the buyer's inquiries with a row per store asked (getURL_MYINQUIRYDETAIL): a demand's detail, and what an inquiry adds. */
public class MyInquiryDetailInfo {
    private InquiryEntity inquiry;
    private List<OffersEntity> offers = new ArrayList<>();

    public InquiryEntity getInquiry() {
        return inquiry;
    }

    public List<OffersEntity> getOffers() {
        return offers;
    }

    public static class InquiryEntity extends DemandDetailInfo.InquiryEntity {
        private String mol_id;
        private int allow_inquiry;
        private ArrayList<String> stores;

        public String getMol_id() { return mol_id; }
        public int getAllow_inquiry() { return allow_inquiry; }
        /** The ids of the stores asked. */
        public ArrayList<String> getStores() { return stores; }
    }

    public static class OffersEntity extends DemandDetailInfo.OffersEntity {
    }
}
