package com.lorderel.mbapp.constant;

import com.lorderel.mbapp.config.MbAppConfig;

public class Constant {
    public static class Url {
        /** Wiki search by keyword (a data call). */
        public static final String CAS_WIKI_SEARCH = MbAppConfig.getURL_CASWIKISEARCH();
        /** A wiki web page; the caller appends the entry (mol_id, or type and "&amp;link_dict_id="). */
        public static final String CAS_WIKI_WEB_URL_BASE = MbAppConfig.get_URL_CASWIKI() + "?id=";
    }
}
