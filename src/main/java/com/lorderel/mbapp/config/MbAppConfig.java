package com.lorderel.mbapp.config;

/**
 * The server's addresses. Every one is built on one base URL, the system property mbapp.server
 * (default a server on this machine's loopback): getURL_FOO() is &lt;base&gt;api/foo for a
 * data call, get_URL_FOO() is &lt;base&gt;page/foo for a web page.
 */
public class MbAppConfig {
    private static String base() {
        return System.getProperty("mbapp.server", "http://127.0.0.1:8765/");
    }

    private static String api(String name) {
        return base() + "api/" + name;
    }

    private static String page(String name) {
        return base() + "page/" + name;
    }

    public static String getURL_INDEX() {
        return api("index");
    }

    public static String getURL_INDEXWIKI() {
        return api("indexwiki");
    }

    public static String getURL_MAIN() {
        return api("main");
    }

    public static String getURL_POSTDEMAND() {
        return api("postdemand");
    }

    public static String getURL_MSGLIST() {
        return api("msglist");
    }

    public static String getURL_MSGREAD() {
        return api("msgread");
    }

    public static String getURL_LOGINCHECK() {
        return api("logincheck");
    }

    public static String getURL_TIME() {
        return api("time");
    }

    public static String getURL_LOGIN() {
        return api("login");
    }

    public static String getURL_REGISTER() {
        return api("register");
    }

    public static String getURL_GETCODE() {
        return api("getcode");
    }

    public static String getURL_FINDPWD() {
        return api("findpwd");
    }

    public static String get_URL_ABOUT() {
        return page("about");
    }

    public static String get_URL_PRIVATE() {
        return page("private");
    }

    public static String get_URL_SERVICE() {
        return page("service");
    }

    /** Wiki search by keyword (Constant.Url.CAS_WIKI_SEARCH). */
    public static String getURL_CASWIKISEARCH() {
        return api("caswikisearch");
    }

    /** A wiki web page (Constant.Url.CAS_WIKI_WEB_URL_BASE). */
    public static String get_URL_CASWIKI() {
        return page("caswiki");
    }

    public static String getURL_SEARCHHOT() {
        return api("searchhot");
    }

    public static String getURL_SEARCHDICT() {
        return api("searchdict");
    }

    public static String getURL_CASDETAIL() {
        return api("casdetail");
    }

    public static String getURL_WIKIBASE() {
        return api("wikibase");
    }

    /** One data section of a molecule: mol_id, category (the section's type key), page (routes). */
    public static String getURL_WIKIDETAIL() {
        return api("wikidetail");
    }

    public static String getURL_ISCOLLECT() {
        return api("iscollect");
    }

    public static String getURL_COLLECT() {
        return api("collect");
    }

    public static String getURL_UNCOLLECT() {
        return api("uncollect");
    }

    public static String getURL_LOGOUT() {
        return api("logout");
    }

    public static String getURL_MODIFYPWD() {
        return api("modifypwd");
    }

    public static String getURL_FEEDBACK() {
        return api("feedback");
    }

    public static String getURL_BINDCODE() {
        return api("bindcode");
    }

    public static String getURL_BIND() {
        return api("bind");
    }

    public static String getURL_CONTACTLIST() {
        return api("contactlist");
    }

    public static String getURL_CONTACTADD() {
        return api("contactadd");
    }

    public static String getURL_CONTACTEDIT() {
        return api("contactedit");
    }

    public static String getURL_CONTACTDEL() {
        return api("contactdel");
    }

    public static String getURL_CONTACTDEFAULT() {
        return api("contactdefault");
    }

    public static String getURL_COLLECTLIST() {
        return api("collectlist");
    }

    public static String getURL_COLLECTCANCEL() {
        return api("collectcancel");
    }

    /** A message's page; the caller appends "?mid=" and the message id. */
    public static String get_URL_MSGDETAIL() {
        return page("msgdetail");
    }

    public static String getURL_SUPPLIERLIST() {
        return api("supplierlist");
    }

    public static String getURL_SUPPLIERCARD() {
        return api("suppliercard");
    }

    public static String getURL_DEMANDLIST() {
        return api("demandlist");
    }

    public static String getURL_DEMANDDETAIL() {
        return api("demanddetail");
    }

    public static String getURL_CANCELDEMAND() {
        return api("canceldemand");
    }

    /** The buyer's inquiries, a page of a tab. */
    public static String getURL_MYINQUIRYLIST() {
        return api("myinquirylist");
    }

    /** The inquiries to the seller's store, a page of a tab. */
    public static String getURL_CUSINQUIRYLIST() {
        return api("cusinquirylist");
    }

    public static String getURL_MYINQUIRYDETAIL() {
        return api("myinquirydetail");
    }

    public static String getURL_CANCELINQUIRY() {
        return api("cancelinquiry");
    }

    /** One store's offer on the buyer's inquiry. */
    public static String getURL_OFFERDETAIL() {
        return api("offerdetail");
    }

    public static String getURL_ACCEPTOFFER() {
        return api("acceptoffer");
    }

    public static String getURL_CUSINQUIRYDETAIL() {
        return api("cusinquirydetail");
    }

    /** The seller can't supply an inquiry. */
    public static String getURL_NOSUPPLY() {
        return api("nosupply");
    }

    public static String getURL_INQUIRYCOMPLAIN() {
        return api("inquirycomplain");
    }

    /** The inquiry as the offer form shows it. */
    public static String getURL_BUYERINFO() {
        return api("buyerinfo");
    }

    public static String getURL_POSTOFFER() {
        return api("postoffer");
    }

    /** The values of the buyer's last inquiry. */
    public static String getURL_LASTINQUIRY() {
        return api("lastinquiry");
    }

    public static String getURL_POSTINQUIRY() {
        return api("postinquiry");
    }

    /** The one store of a single-store inquiry. */
    public static String getURL_INQUIRYSTORE() {
        return api("inquirystore");
    }
}
