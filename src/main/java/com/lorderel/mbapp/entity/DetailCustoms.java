package com.lorderel.mbapp.entity;

import java.util.List;

/** Customs data of one country: HS code and its properties. */
public class DetailCustoms {
    private String countryStr, hscode, hscode_id;
    private List<DetailCustomsProperties> info;

    public String getCountryStr() { return countryStr; }
    public String getHscode() { return hscode; }
    public String getHscode_id() { return hscode_id; }
    public List<DetailCustomsProperties> getInfo() { return info; }
}
