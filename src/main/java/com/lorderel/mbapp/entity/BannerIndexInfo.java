package com.lorderel.mbapp.entity;

/** A home page banner: link_type "0" opens an ad page, another value a web page, "" nothing. */
public class BannerIndexInfo {
    private String pic;
    private String url;
    private String link_type;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getLink_type() {
        return link_type;
    }
}
