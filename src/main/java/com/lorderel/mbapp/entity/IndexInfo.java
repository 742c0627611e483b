package com.lorderel.mbapp.entity;

import java.util.List;

/** The home page: banners, hot and recommended chemicals, and the ones the user viewed last. */
public class IndexInfo {
    private List<HotIndexInfo> hot;
    private List<RecommendIndexInfo> recommend;
    private List<BannerIndexInfo> banner;
    private List<HotIndexInfo> lastview;

    public List<HotIndexInfo> getHot() {
        return hot;
    }

    public List<RecommendIndexInfo> getRecommend() {
        return recommend;
    }

    public List<BannerIndexInfo> getBanner() {
        return banner;
    }

    public List<HotIndexInfo> getLastview() {
        return lastview;
    }
}
