/* Part of the stand-in server (see StubServer): the calls of suppliers, supplier cards and demands. */
package mbserver;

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
        s.on("/api/canceldemand", SupplierApi::cancelDemand);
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
        Set<String> inquired = user == null ? new HashSet<>() : inquiredToday(state, str(user, "user_id"), mol);
        int left = Math.max(0, DAILY_STORES - inquired.size());
        boolean banned = "1".equals(str(mol, "banned"));
        Map<String, JsonObject> specs = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            String purity = "";
            for (JsonElement g : store.getAsJsonArray("goods")) {
                JsonObject good = g.getAsJsonObject();
                if (molId.equals(str(good, "mol_id"))) {
                    goods.add(good);
                    purity = str(good, "purity");
                    String spec = str(good, "spec_1") + str(good, "weight_unit");
                    specs.put(spec, choice(spec, spec));
                }
            }
            if (goods.size() == 0) {
                continue;
            }
            int allow = banned ? -2 : "0".equals(str(store, "can_supply")) ? 0
                    : inquired.contains(str(store, "store_id")) ? -3 : left == 0 ? -1 : 1;
            if (!passes(state, call, store, goods, allow)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"store_id", "store_name", "vip_level", "supply_type", "is_label"}) {
                row.add(k, store.get(k));
            }
            row.addProperty("region_name", regionName(state, str(store, "region")));
            row.addProperty("purity", purity);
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
            hasSpec |= spec.equals(str(g.getAsJsonObject(), "spec_1") + str(g.getAsJsonObject(), "weight_unit"));
        }
        return hasSpec && (!"1".equals(call.p("check")) || num(str(store, "vip_level")) >= 2);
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
                return Comparator.comparingInt((JsonObject r) -> -num(str(r, "vip_level"))).thenComparing(r -> str(r, "store_id"));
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
    static Set<String> inquiredToday(State state, String userId, JsonObject mol) {
        long midnight = State.now() - State.now() % 86400;
        Set<String> ids = new HashSet<>();
        for (JsonElement e : state.table("inquiries")) {
            JsonObject q = e.getAsJsonObject();
            boolean sameMol = str(mol, "mol_id").equals(str(q, "mol_id")) || str(mol, "cas_no").equals(str(q, "cas_no"));
            if (userId.equals(str(q, "user_id")) && sameMol && num(str(q, "add_time")) >= midnight) {
                ids.add(str(q, "store_id"));
            }
        }
        return ids;
    }

    /** The store card; an empty field is sent empty (the app hides its row). */
    static JsonObject card(State state, JsonObject store) {
        JsonObject card = new JsonObject();
        for (String k : new String[]{"store_name", "annual_sales", "employees", "industry", "ability_of_foreign_trade", "sales_market"}) {
            card.addProperty(k, str(store, k));
        }
        card.addProperty("supply_type", typeName(state, str(store, "supply_type")));
        card.addProperty("region_name", regionName(state, str(store, "region")));
        card.addProperty("level", new String[]{"", "普通会员", "认证会员", "VIP会员"}[num(str(store, "vip_level")) % 4]);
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
        find(state.object("supplier").getAsJsonArray("regions"), key, path, new ArrayList<>());
        return path;
    }

    /** "江苏 苏州": the province and the city. */
    static String regionName(State state, String key) {
        List<String> names = new ArrayList<>();
        find(state.object("supplier").getAsJsonArray("regions"), key, new ArrayList<>(), names);
        return String.join(" ", names.subList(Math.min(1, names.size()), names.size()));
    }

    private static boolean find(JsonArray level, String key, List<String> keys, List<String> names) {
        for (JsonElement e : level == null ? new JsonArray() : level) {
            JsonObject r = e.getAsJsonObject();
            keys.add(str(r, "key"));
            names.add(str(r, "value"));
            if (key.equals(str(r, "key")) || find(r.getAsJsonArray("children"), key, keys, names)) {
                return true;
            }
            keys.remove(keys.size() - 1);
            names.remove(names.size() - 1);
        }
        return false;
    }

    // ---- demands: rows of the shared demands table (posted by postdemand) ----

    /** Tab 0 all, 1 waiting (status 0), 2 offered (1), 3 done (2), 4 cancelled (3); newest first. */
    static Object demandList(Call call) {
        JsonObject user = call.needUser();
        int type = num(call.p("type"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : call.state.table("demands")) {
            JsonObject d = e.getAsJsonObject();
            if (str(user, "user_id").equals(str(d, "user_id")) && (type == 0 || num(str(d, "status")) == type - 1)) {
                mine.add(d);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject d) -> -num(str(d, "add_time"))));
        int page = Math.max(1, num(call.p("page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * DEMAND_PAGE; i < Math.min(mine.size(), page * DEMAND_PAGE); i++) {
            rows.add(demandHead(call.state, mine.get(i)));
        }
        return rows;
    }

    static JsonObject myDemand(Call call) {
        JsonObject user = call.needUser();
        JsonObject d = call.state.find("demands", "id", call.need("inquiry_id", "缺少求购"));
        if (d == null || !str(user, "user_id").equals(str(d, "user_id"))) {
            throw new StubServer.Fail("40004", "没有这条求购");
        }
        return d;
    }

    /** The demand and its offers; opening it marks it read. */
    static Object demandDetail(Call call) {
        JsonObject d = myDemand(call);
        d.addProperty("is_read", "1");
        JsonObject inquiry = demandHead(call.state, d);
        inquiry.addProperty("inquiry_sn", "D" + str(d, "id"));
        inquiry.addProperty("remark", str(d, "remark"));
        inquiry.addProperty("intention", num(str(d, "intention")));
        long end = d.has("expire_at") ? num(str(d, "expire_at")) : num(str(d, "add_time")) + DEMAND_DAYS * 86400;
        inquiry.addProperty("expire_time", Math.max(0, end - State.now()));
        JsonArray offers = new JsonArray();
        for (JsonElement e : offers(d)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject store = store(call.state, str(o, "store_id"));
            JsonObject row = new JsonObject();
            row.addProperty("supplier_id", str(o, "store_id"));
            row.addProperty("supplier_name", str(store, "store_name"));
            row.add("vip_level", store.get("vip_level"));
            for (String k : new String[]{"price", "remark", "add_time", "offer_status", "have_intention"}) {
                row.addProperty(k, str(o, k));
            }
            offers.add(row);
        }
        JsonObject info = new JsonObject();
        info.add("inquiry", inquiry);
        info.add("offers", offers);
        return info;
    }

    /** Waiting, or offered with none accepted, can be cancelled; the sellers who offered are told. */
    static Object cancelDemand(Call call) {
        JsonObject d = myDemand(call);
        int status = num(str(d, "status"));
        if (status != 0 && !(status == 1 && num(str(d, "intention")) == 0)) {
            throw new StubServer.Fail("40005", "该求购已不能取消");
        }
        d.addProperty("status", "3");
        for (JsonElement e : offers(d)) {
            String seller = str(store(call.state, str(e.getAsJsonObject(), "store_id")), "user_id");
            if (!seller.isEmpty()) {
                call.state.message(seller, "1", "8", str(d, "id"), "求购已取消", "买家已取消求购：" + str(d, "name"));
            }
        }
        return new StubServer.Reply("已取消求购", null);
    }

    /** The row fields the list and the detail share. */
    private static JsonObject demandHead(State state, JsonObject d) {
        JsonObject mol = state.find("molecules", "name_cn", str(d, "name"));
        JsonObject row = new JsonObject();
        row.addProperty("inquiry_id", str(d, "id"));
        row.addProperty("product_name", str(d, "name"));
        row.addProperty("cas_no", mol == null ? "" : str(mol, "cas_no"));
        for (String k : new String[]{"purity", "quantity", "unit"}) {
            row.addProperty(k, str(d, k));
        }
        row.addProperty("pic_url", "");
        row.addProperty("start_time", str(d, "add_time"));
        row.addProperty("status", num(str(d, "status")));
        row.addProperty("offer_count", offers(d).size());
        row.addProperty("is_read", num(str(d, "is_read")));
        return row;
    }

    static JsonArray offers(JsonObject demand) {
        if (!demand.has("offers")) {
            demand.add("offers", new JsonArray());
        }
        return demand.getAsJsonArray("offers");
    }

    // ---- small helpers ----

    private static JsonObject choice(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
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
