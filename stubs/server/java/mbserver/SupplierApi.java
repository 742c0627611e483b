/* Part of the stand-in server (see StubServer): the calls of suppliers, supplier cards and demands. */
package mbserver;

import static mbserver.InquiryApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SupplierApi {
    static final int PAGE = 5;
    static final int DEMAND_PAGE = 10;
    /** How many stores a buyer may inquire for one molecule a day. */
    static final int DAILY_STORES = 6;
    static final long DEMAND_DAYS = 7;

    static void register(StubServer s) {
        s.on("/api/supplierlist", SupplierApi::supplierList);
        s.on("/api/suppliercard", call -> card(call.state, store(call.state, call.need("store_id", "缺少供应商"))));
        s.on("/api/demandlist", SupplierApi::demandList);
        s.on("/api/demanddetail", SupplierApi::demandDetail);
        s.on("/api/canceldemand", call -> InquiryApi.cancel(call, myDemand(call), "求购"));
    }

    // ---- suppliers ----

    static JsonObject store(State state, String storeId) {
        JsonObject store = state.find("stores", "store_id", storeId);
        if (store == null) {
            throw new StubServer.Fail("40004", "没有这个供应商");
        }
        return store;
    }

    /** A molecule's stores, sorted, filtered and paged; the allowance of the user (if any) for it. */
    static Object supplierList(Call call) {
        State state = call.state;
        String molId = call.need("mol_id", "缺少产品");
        JsonObject mol = state.find("molecules", "mol_id", molId);
        if (mol == null) {
            throw new StubServer.Fail("40004", "没有这个产品");
        }
        JsonObject user = call.user();
        Set<String> inquired = user == null ? new HashSet<>() : inquiredToday(state, str(user, "user_id"), molId);
        int left = Math.max(0, DAILY_STORES - inquired.size());
        boolean banned = "1".equals(str(mol, "banned"));
        Map<String, JsonObject> specs = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject product = product(store, molId);
            if (product == null) {
                continue;
            }
            JsonArray goods = product.getAsJsonArray("goods_data");
            for (JsonElement g : goods) {
                String spec = spec(g.getAsJsonObject());
                specs.put(spec, choice(spec, spec));
            }
            int allow = banned ? -2 : "0".equals(str(product, "can_supply")) ? 0
                    : inquired.contains(str(store, "store_id")) ? -3 : left == 0 ? -1 : 1;
            if (!passes(state, call, store, goods, allow)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"store_id", "store_name", "region_name", "vip_level", "supply_type", "is_label"}) {
                row.add(k, store.get(k));
            }
            row.add("purity", product.get("purity"));
            row.addProperty("allow_inquiry", allow);
            row.add("goods_data", goods);
            rows.add(row);
        }
        rows.sort(order(call.p("order")));
        int page = Math.max(1, num(call.p("page")));
        JsonArray stores = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            stores.add(rows.get(i));
        }
        JsonObject options = new JsonObject();
        options.add("supply_type", state.object("supplier").get("supply_types"));
        JsonArray specList = new JsonArray();
        specs.values().forEach(specList::add);
        options.add("specs", specList);
        options.add("region_id", state.object("supplier").get("regions"));
        JsonObject info = new JsonObject();
        info.addProperty("cas_no", str(mol, "cas_no"));
        info.addProperty("inquiry_count", left);
        info.addProperty("total", rows.size());
        info.add("stores", stores);
        info.add("options", options);
        return info;
    }

    /** The filter: valid (mode 1) leaves out who cannot supply; region at any level; type; spec; verified only. */
    private static boolean passes(State state, Call call, JsonObject store, JsonArray goods, int allow) {
        if ("1".equals(call.p("valid")) && (allow == 0 || allow == -2)) {
            return false;
        }
        String region = call.p("region_id");
        if (!region.isEmpty() && !regionPath(state, str(store, "region")).contains(region)) {
            return false;
        }
        String type = call.p("supply_type");
        if (!type.isEmpty() && !type.equals(str(store, "supply_type"))) {
            return false;
        }
        String spec = call.p("specs");
        boolean hasSpec = spec.isEmpty();
        for (JsonElement g : goods) {
            hasSpec |= spec.equals(spec(g.getAsJsonObject()));
        }
        return hasSpec && (!"1".equals(call.p("check")) || InquiryApi.num(store, "vip_level") >= 2);
    }

    /** "0" best members first; "1"/"2" lowest price up/down; "3"/"4" purity up/down. */
    private static Comparator<JsonObject> order(String order) {
        Comparator<JsonObject> c;
        switch (order) {
            case "1":
            case "2":
                c = Comparator.comparingDouble(SupplierApi::lowestPrice);
                break;
            case "3":
            case "4":
                c = Comparator.comparingDouble(r -> dec(str(r, "purity")));
                break;
            default:
                return Comparator.comparingInt((JsonObject r) -> -InquiryApi.num(r, "vip_level")).thenComparing(r -> str(r, "store_id"));
        }
        return "2".equals(order) || "4".equals(order) ? c.reversed() : c;
    }

    private static double lowestPrice(JsonObject row) {
        double low = Double.MAX_VALUE;
        for (JsonElement g : row.getAsJsonArray("goods_data")) {
            low = Math.min(low, dec(str(g.getAsJsonObject(), "price_rmb")));
        }
        return low;
    }

    /** The stores this user asked about this molecule since midnight (the inquiry part's rows). */
    static Set<String> inquiredToday(State state, String userId, String molId) {
        long midnight = State.now() - State.now() % 86400;
        Set<String> ids = new HashSet<>();
        for (JsonObject q : InquiryApi.rows(state)) {
            if (userId.equals(str(q, "user_id")) && molId.equals(str(q, "mol_id")) && InquiryApi.num(q, "start_time") >= midnight) {
                for (JsonObject st : InquiryApi.quotes(q)) {
                    ids.add(str(st, "store_id"));
                }
            }
        }
        return ids;
    }

    /** The store's product of this molecule (purity, goods_data), or null. */
    static JsonObject product(JsonObject store, String molId) {
        for (JsonElement p : store.getAsJsonArray("products")) {
            if (molId.equals(str(p.getAsJsonObject(), "mol_id"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** "500ml": a package's size and unit. */
    private static String spec(JsonObject good) {
        return str(good, "spec_1") + str(good, "weight_unit");
    }

    /** The store card; an empty field is sent empty (the app hides its row). */
    static JsonObject card(State state, JsonObject store) {
        JsonObject card = new JsonObject();
        for (String k : new String[]{"store_name", "region_name", "annual_sales", "employees", "industry"}) {
            card.addProperty(k, str(store, k));
        }
        card.addProperty("supply_type", typeName(state, str(store, "supply_type")));
        return card;
    }

    static String typeName(State state, String key) {
        for (JsonElement e : state.object("supplier").getAsJsonArray("supply_types")) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) {
                return str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    /** The keys from the top region down to this one; empty when unknown. */
    static List<String> regionPath(State state, String key) {
        List<String> path = new ArrayList<>();
        find(state.object("supplier").getAsJsonArray("regions"), key, path);
        return path;
    }

    private static boolean find(JsonArray level, String key, List<String> keys) {
        for (JsonElement e : level == null ? new JsonArray() : level) {
            JsonObject r = e.getAsJsonObject();
            keys.add(str(r, "key"));
            if (key.equals(str(r, "key")) || find(r.getAsJsonArray("children"), key, keys)) {
                return true;
            }
            keys.remove(keys.size() - 1);
        }
        return false;
    }

    // ---- demands: rows of the shared demands table (posted by postdemand) ----

    /**
     * The demands as the inquiry calls read them: each is an inquiry the platform forwards to the
     * stores selling its product, one quote row per store under "stores" (see InquiryApi), so a
     * seller answers a demand as an inquiry and the buyer accepts an offer the same way.
     */
    static List<JsonObject> demands(State state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("demands")) {
            rows.add(asInquiry(state, e.getAsJsonObject()));
        }
        return rows;
    }

    /** The demand of this id as an inquiry, or null. */
    static JsonObject demand(State state, String id) {
        JsonObject d = state.find("demands", "id", id);
        return d == null ? null : asInquiry(state, d);
    }

    /** Adds what an inquiry has and a posted demand lacks, once. */
    private static JsonObject asInquiry(State state, JsonObject d) {
        if (d.has("inquiry_id")) {
            return d;
        }
        JsonObject mol = null;
        for (JsonElement e : state.table("molecules")) {
            JsonObject m = e.getAsJsonObject();
            for (String k : new String[]{"name_cn", "mol_name", "cas_no"}) {
                mol = str(d, "name").trim().equalsIgnoreCase(str(m, k)) ? m : mol;
            }
        }
        d.addProperty("inquiry_id", str(d, "id"));
        d.addProperty("inquiry_sn", "D" + str(d, "id"));
        d.addProperty("product_name", str(d, "name"));
        d.addProperty("mol_id", mol == null ? "" : str(mol, "mol_id"));
        d.addProperty("cas_no", mol == null ? "" : str(mol, "cas_no"));
        d.addProperty("start_time", str(d, "add_time"));
        if (mol != null && mol.has("pic_url")) {
            d.add("pic_url", mol.get("pic_url"));
        }
        if (!d.has("expire_at")) {
            d.addProperty("expire_at", InquiryApi.num(d, "add_time") + DEMAND_DAYS * 86400);
        }
        if (!d.has("intention")) {
            d.addProperty("intention", 0);
        }
        if (!d.has("is_read")) {
            d.addProperty("is_read", 1);
        }
        if (!d.has("stores")) {
            JsonArray quotes = new JsonArray();
            for (JsonElement e : state.table("stores")) {
                if (mol != null && product(e.getAsJsonObject(), str(mol, "mol_id")) != null) {
                    JsonObject st = new JsonObject();
                    st.addProperty("store_id", str(e.getAsJsonObject(), "store_id"));
                    st.addProperty("status", 0);
                    st.addProperty("offer_status", 1);
                    st.addProperty("is_read", 0);
                    quotes.add(st);
                }
            }
            d.add("stores", quotes);
        }
        return d;
    }

    /** Tab 0 all, 1 waiting (status 0), 2 offered (1), 3 done (2), 4 cancelled (3); newest first. */
    static Object demandList(Call call) {
        JsonObject user = call.needUser();
        int type = num(call.p("type"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : demands(call.state)) {
            if (str(user, "user_id").equals(str(d, "user_id")) && (type == 0 || InquiryApi.num(d, "status") == type - 1)) {
                mine.add(d);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject d) -> -InquiryApi.num(d, "add_time")));
        int page = Math.max(1, num(call.p("page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * DEMAND_PAGE; i < Math.min(mine.size(), page * DEMAND_PAGE); i++) {
            rows.add(demandHead(mine.get(i)));
        }
        return rows;
    }

    static JsonObject myDemand(Call call) {
        JsonObject user = call.needUser();
        JsonObject d = demand(call.state, call.need("inquiry_id", "缺少求购"));
        if (d == null || !str(user, "user_id").equals(str(d, "user_id"))) {
            throw new StubServer.Fail("40004", "没有这条求购");
        }
        return d;
    }

    /** The demand and the offers on it; opening it marks it read. */
    static Object demandDetail(Call call) {
        JsonObject d = myDemand(call);
        d.addProperty("is_read", 1);
        JsonObject inquiry = demandHead(d);
        for (String k : new String[]{"inquiry_sn", "remark"}) {
            inquiry.addProperty(k, str(d, k));
        }
        inquiry.addProperty("intention", InquiryApi.num(d, "intention"));
        inquiry.addProperty("expire_time", InquiryApi.left(d));
        JsonArray offers = new JsonArray();
        for (JsonObject st : InquiryApi.quotes(d)) {
            if (InquiryApi.offered(st)) {
                offers.add(InquiryApi.offerRow(call.state, st, d));
            }
        }
        JsonObject info = new JsonObject();
        info.add("inquiry", inquiry);
        info.add("offers", offers);
        return info;
    }

    /** The row fields the list and the detail share. */
    private static JsonObject demandHead(JsonObject d) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"inquiry_id", "product_name", "cas_no", "purity", "quantity", "unit", "start_time"}) {
            row.addProperty(k, str(d, k));
        }
        if (d.has("pic_url")) {
            row.add("pic_url", d.get("pic_url"));
        }
        row.addProperty("status", InquiryApi.num(d, "status"));
        row.addProperty("offer_count", InquiryApi.offerCount(d));
        row.addProperty("is_read", InquiryApi.num(d, "is_read"));
        return row;
    }

    // ---- small helpers ----

    private static JsonObject choice(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dec(String s) {
        try {
            return Double.parseDouble(s.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
