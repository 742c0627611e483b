/*
 * Part of the stand-in server (see StubServer): the calls of inquiries, offers and complaints.
 * A buyer asks chosen stores (the `stores` table) for a price on one molecule; the table
 * `inquiries` holds one row per inquiry with a row per store asked ("stores"). The buyer's state of
 * an inquiry: 0 waiting for offers, 1 offered, 2 an offer accepted, 3 closed. A store's state (what
 * its seller sees): the same numbers. A store's offer_status: 1 not offered, 2 offered, 3 accepted,
 * 4 not chosen, 5 can't supply (or complained), 6 the inquiry was cancelled. Each step leaves a
 * message (type "1") for the other side: the buyer's subTypes "1" offer, "2" can't supply,
 * "3" complaint; the seller's "5" new inquiry, "6" accepted, "7" not chosen, "8" cancelled.
 * The buyers' demands (SupplierApi.demands) are inquiries to the stores selling the product: their
 * sellers see and answer them here, and the buyer reads and accepts their offers here too.
 */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

class InquiryApi {
    static final int PAGE = 10;
    static final long DAYS7 = 7 * 24 * 3600;

    static void register(StubServer s) {
        s.on("/api/postinquiry", InquiryApi::post);
        s.on("/api/lastinquiry", c -> {
            JsonObject user = c.needUser();
            JsonObject last = null;
            for (JsonObject q : rows(c.state)) {
                if (str(q, "user_id").equals(str(user, "user_id"))
                        && (c.p("inquiry_id").isEmpty() ? str(q, "cas_no").equals(c.p("cas")) : str(q, "inquiry_id").equals(c.p("inquiry_id")))) {
                    last = q;
                }
            }
            return last == null ? null : pick(last, "quantity", "unit", "purity", "remark");
        });
        s.on("/api/inquirystore", c -> {
            JsonObject store = store(c.state, c.need("store_id", "没有选择供应商"));
            JsonObject mol = c.state.find("molecules", "mol_id", c.p("mol_id"));
            if (store == null || mol == null) {
                throw new StubServer.Fail("40400", "供应商或产品不存在");
            }
            JsonObject o = pick(store, "store_name", "region_name", "supply_type", "vip_level");
            for (JsonElement p : array(store, "products")) {
                if (str(p.getAsJsonObject(), "mol_id").equals(c.p("mol_id"))) {
                    o.addProperty("purity", str(p.getAsJsonObject(), "purity"));
                    o.add("goods_data", p.getAsJsonObject().get("goods_data"));
                }
            }
            return o;
        });
        s.on("/api/myinquirylist", c -> {
            JsonObject user = c.needUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject q : rows(c.state)) {
                if (str(q, "user_id").equals(str(user, "user_id"))) {
                    mine.add(0, q);
                }
            }
            return page(c, mine, q -> q, q -> {
                JsonObject o = pick(q, "inquiry_id", "product_name", "cas_no", "purity", "quantity", "unit", "pic_url", "start_time", "status", "is_read");
                o.addProperty("inquiry_product_id", str(q, "inquiry_id"));
                o.addProperty("offer_count", offerCount(q));
                o.addProperty("allow_inquiry", allowAgain(c.state, q));
                return o;
            });
        });
        s.on("/api/myinquirydetail", c -> {
            JsonObject q = mine(c);
            q.addProperty("is_read", 1);
            JsonObject inquiry = pick(q, "inquiry_id", "mol_id", "product_name", "pic_url", "cas_no", "purity", "quantity", "unit", "remark",
                    "inquiry_sn", "start_time", "status", "intention");
            inquiry.addProperty("offer_count", offerCount(q));
            inquiry.addProperty("allow_inquiry", allowAgain(c.state, q));
            inquiry.addProperty("expire_time", left(q));
            JsonArray ids = new JsonArray();
            JsonArray offers = new JsonArray();
            for (JsonObject st : quotes(q)) {
                ids.add(str(st, "store_id"));
                offers.add(offerRow(c.state, st, q));
            }
            inquiry.add("stores", ids);
            JsonObject info = new JsonObject();
            info.add("inquiry", inquiry);
            info.add("offers", offers);
            return info;
        });
        s.on("/api/cancelinquiry", c -> cancel(c, mine(c), "询盘"));
        s.on("/api/offerdetail", c -> {
            JsonObject q = mine(c);
            JsonObject st = quote(q, c.p("supplier_id"));
            JsonObject store = store(c.state, c.p("supplier_id"));
            JsonObject info = new JsonObject();
            if (store != null) {
                JsonObject o = pick(store, "store_name", "region_name", "industry", "ability_of_foreign_trade", "annual_sales", "sales_market");
                o.addProperty("level", new String[]{"", "普通会员", "认证会员", "VIP会员"}[Math.max(0, Math.min(3, num(store, "vip_level")))]);
                o.addProperty("supply_type", SupplierApi.typeName(c.state, str(store, "supply_type")));
                info.add("store", o);
            }
            JsonObject offer = pick(st, "offer_status", "add_time", "remark");
            if (num(st, "offer_status") != 1 && num(st, "offer_status") != 5) {
                offer.addProperty("contact_name", str(st, "contact"));
                offer.addProperty("contact_mobile", str(st, "mobile"));
                offer.addProperty("contact_email", str(st, "email"));
            }
            offer.addProperty("price", price(st, q));
            offer.addProperty("is_expired", left(q) == 0 ? 1 : 0);
            info.add("offer", offer);
            return info;
        });
        s.on("/api/acceptoffer", c -> {
            JsonObject q = mine(c);
            JsonObject chosen = quote(q, c.p("supplier_id"));
            if (num(chosen, "offer_status") != 2 || num(q, "status") > 1) {
                throw new StubServer.Fail("40003", "该报价不能接受");
            }
            q.addProperty("status", 2);
            q.addProperty("intention", 1);
            for (JsonObject st : quotes(q)) {
                if (st == chosen) {
                    st.addProperty("offer_status", 3);
                    st.addProperty("status", 2);
                    st.addProperty("is_read", 0);
                    tellSeller(c.state, q, st, "6", "报价已被接受", "买家接受了您对" + str(q, "product_name") + "的报价");
                } else if (num(st, "status") < 2) {
                    st.addProperty("status", 3);
                    if (num(st, "offer_status") == 2) {
                        st.addProperty("offer_status", 4);
                        tellSeller(c.state, q, st, "7", "报价未被采纳", "买家采纳了其他供应商对" + str(q, "product_name") + "的报价");
                    }
                }
            }
            return new StubServer.Reply("已接受报价", null);
        });
        s.on("/api/cusinquirylist", c -> {
            String storeId = storeOf(c);
            List<JsonObject> asked = new ArrayList<>();
            List<JsonObject> all = rows(c.state);
            all.addAll(SupplierApi.demands(c.state));
            for (JsonObject q : all) {
                if (quote(q, storeId) != null) {
                    asked.add(q);
                }
            }
            asked.sort(Comparator.comparingLong((JsonObject q) -> -Long.parseLong("0" + str(q, "start_time"))));
            return page(c, asked, q -> quote(q, storeId), q -> {
                JsonObject st = quote(q, storeId);
                JsonObject o = pick(q, "inquiry_id", "product_name", "cas_no", "purity", "quantity", "unit", "pic_url");
                o.addProperty("inquiry_product_id", str(q, "inquiry_id"));
                o.addProperty("add_time", str(q, "start_time"));
                o.addProperty("status", num(st, "status"));
                o.addProperty("is_read", num(st, "is_read"));
                o.addProperty("is_complain", num(st, "is_complain"));
                o.addProperty("is_offer", offered(st) ? "1" : "0");
                o.addProperty("offer_info", offerInfo(st));
                o.addProperty("price_info", priceInfo(st));
                o.addProperty("unit_info", unitInfo(st, q));
                return o;
            });
        });
        s.on("/api/cusinquirydetail", c -> {
            JsonObject q = asked(c);
            JsonObject st = quote(q, storeOf(c));
            st.addProperty("is_read", 1);
            JsonObject buyer = c.state.find("users", "user_id", str(q, "user_id"));
            JsonObject inquiry = pick(q, "inquiry_id", "pic_url", "product_name", "cas_no", "purity", "quantity", "unit", "remark", "inquiry_sn", "start_time");
            inquiry.addProperty("expire_time", left(q));
            for (String k : new String[]{"status", "is_complain", "close_reason", "complain_remark", "complain_time", "complain_reply", "complain_return", "last_time"}) {
                if (st.has(k)) {
                    inquiry.add(k, st.get(k));
                }
            }
            inquiry.addProperty("is_offer", offered(st) ? 1 : 0);
            inquiry.addProperty("store_name", buyer == null ? "" : str(buyer, "store_name"));
            inquiry.addProperty("link_man", str(q, "contact"));
            if (offered(st)) {
                inquiry.addProperty("link_tel", str(q, "telephone"));
                inquiry.addProperty("buyer_email", str(q, "email"));
            }
            JsonObject offers = pick(st, "offer_status", "add_time", "remark");
            offers.addProperty("offer_info", offerInfo(st));
            offers.addProperty("price_info", priceInfo(st));
            offers.addProperty("unit_info", unitInfo(st, q));
            JsonObject info = new JsonObject();
            info.add("inquiry", inquiry);
            info.add("offers", offers);
            return info;
        });
        s.on("/api/buyerinfo", c -> {
            JsonObject q = asked(c);
            JsonObject buyer = c.state.find("users", "user_id", str(q, "user_id"));
            JsonObject o = pick(q, "pic_url", "product_name", "cas_no", "purity", "quantity", "unit", "remark");
            o.addProperty("is_china", "1");
            o.addProperty("company", buyer == null ? "" : str(buyer, "store_name"));
            return o;
        });
        s.on("/api/postoffer", c -> {
            JsonObject q = asked(c);
            JsonObject st = quote(q, storeOf(c));
            if (num(st, "status") != 0 || num(q, "status") > 1) {
                throw new StubServer.Fail("40003", "该询盘已不能报价");
            }
            double price;
            try {
                price = Double.parseDouble(c.need("price", "请填写产品价格！"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("40002", "产品价格输入不合法！");
            }
            if (price <= 0) {
                throw new StubServer.Fail("40002", "产品价格输入不合法！");
            }
            for (String k : new String[]{"price", "price_type", "money_type", "remark", "email"}) {
                st.addProperty(k, c.p(k));
            }
            st.addProperty("contact", c.need("contact", "请您补充联系人信息！"));
            st.addProperty("mobile", c.need("mobile", "请您补充联系人信息！"));
            st.addProperty("offer_status", 2);
            st.addProperty("status", 1);
            st.addProperty("add_time", String.valueOf(State.now()));
            q.addProperty("status", 1);
            q.addProperty("is_read", 0);
            JsonObject store = store(c.state, str(st, "store_id"));
            c.state.message(str(q, "user_id"), "1", "1", str(q, "inquiry_id"), "收到新报价",
                    (store == null ? "供应商" : str(store, "store_name")) + "对" + str(q, "product_name") + "报价" + priceInfo(st) + unitInfo(st, q));
            return new StubServer.Reply("报价已经发送！", null);
        });
        s.on("/api/nosupply", c -> close(c, "已告知买家无法供货", "2", "无法供货"));
        s.on("/api/inquirycomplain", c -> {
            int reason;
            try {
                reason = Integer.parseInt(c.need("reason", "请选择申诉类型！"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("40002", "请选择申诉类型！");
            }
            String remark = c.need("remark", "请填写申诉理由！");
            Object reply = close(c, "申诉已提交，请等待审核", "3", "对询盘提出了申诉");
            JsonObject st = quote(asked(c), storeOf(c));
            st.addProperty("is_complain", 1);
            st.addProperty("close_reason", reason);
            st.addProperty("complain_remark", remark);
            st.addProperty("complain_time", String.valueOf(State.now()));
            return reply;
        });
    }

    /** A new inquiry of the user to the stores store_ids ("12,34") for the molecule cas. */
    static Object post(Call c) {
        JsonObject user = c.needUser();
        JsonObject mol = c.state.find("molecules", "cas_no", c.need("cas", "数据错误（cas为空）"));
        if (mol == null) {
            throw new StubServer.Fail("40400", "没有这个产品");
        }
        JsonArray quotes = new JsonArray();
        for (String id : c.need("store_ids", "请先选择至少一个供应商！").split(",")) {
            if (store(c.state, id.trim()) == null) {
                throw new StubServer.Fail("40400", "供应商不存在");
            }
            JsonObject st = new JsonObject();
            st.addProperty("store_id", id.trim());
            st.addProperty("status", 0);
            st.addProperty("offer_status", 1);
            st.addProperty("is_read", 0);
            quotes.add(st);
        }
        JsonObject q = new JsonObject();
        String id = c.state.nextId();
        q.addProperty("inquiry_id", id);
        q.addProperty("inquiry_sn", "XP" + id);
        q.addProperty("user_id", str(user, "user_id"));
        q.addProperty("mol_id", str(mol, "mol_id"));
        q.addProperty("product_name", str(mol, "name_cn"));
        q.addProperty("cas_no", str(mol, "cas_no"));
        if (mol.has("pic_url")) {
            q.add("pic_url", mol.get("pic_url"));
        }
        q.addProperty("quantity", c.need("quantity", "请填写采购量！"));
        q.addProperty("telephone", c.need("telephone", "请填写手机号码！"));
        for (String k : new String[]{"unit", "purity", "contact", "email", "remark", "supply_type", "agree"}) {
            q.addProperty(k, c.p(k));
        }
        q.addProperty("status", 0);
        q.addProperty("intention", 0);
        q.addProperty("is_read", 1);
        q.addProperty("start_time", String.valueOf(State.now()));
        q.addProperty("expire_at", State.now() + DAYS7);
        q.add("stores", quotes);
        c.state.table("inquiries").add(q);
        for (JsonObject st : quotes(q)) {
            tellSeller(c.state, q, st, "5", "收到新询盘", str(user, "store_name") + "询购" + str(q, "product_name") + " " + str(q, "quantity") + str(q, "unit"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("inquiry_id", id);
        return new StubServer.Reply("询盘发送成功！", o);
    }

    /** 1 when the buyer may inquire the molecule again today (not banned, allowance left), else 0. */
    static int allowAgain(State state, JsonObject q) {
        JsonObject mol = state.find("molecules", "mol_id", str(q, "mol_id"));
        return "1".equals(str(mol, "banned"))
                || SupplierApi.inquiredToday(state, str(q, "user_id"), str(q, "mol_id")).size() >= SupplierApi.DAILY_STORES ? 0 : 1;
    }

    /** A store's row of the buyer's detail (an inquiry's or a demand's): its offer, if any. */
    static JsonObject offerRow(State state, JsonObject st, JsonObject q) {
        JsonObject store = store(state, str(st, "store_id"));
        JsonObject o = pick(st, "offer_status", "add_time", "remark");
        o.addProperty("supplier_id", str(st, "store_id"));
        o.addProperty("supplier_name", store == null ? "" : str(store, "store_name"));
        o.addProperty("vip_level", store == null || str(store, "vip_level").isEmpty() ? "1" : str(store, "vip_level"));
        o.addProperty("have_intention", num(st, "offer_status") == 3 ? 1 : 0);
        o.addProperty("price", price(st, q));
        return o;
    }

    /** Waiting, or offered with none accepted, can be cancelled (what: 询盘 or 求购); the stores still on it are told. */
    static Object cancel(Call c, JsonObject q, String what) {
        if (!(num(q, "status") == 0 || num(q, "status") == 1 && num(q, "intention") == 0)) {
            throw new StubServer.Fail("40003", "该" + what + "不能取消");
        }
        q.addProperty("status", 3);
        for (JsonObject st : quotes(q)) {
            if (num(st, "status") < 2) {
                st.addProperty("status", 3);
                st.addProperty("offer_status", 6);
                tellSeller(c.state, q, st, "8", what + "已取消", "买家取消了" + str(q, "product_name") + "的" + what);
            }
        }
        return new StubServer.Reply(what + "已取消", null);
    }

    /** The seller's store leaves the inquiry before offering (can't supply, complaint): the buyer hears. */
    static Object close(Call c, String msg, String subType, String what) {
        JsonObject q = asked(c);
        JsonObject st = quote(q, storeOf(c));
        if (num(st, "status") != 0) {
            throw new StubServer.Fail("40003", "该询盘已不能操作");
        }
        st.addProperty("status", 3);
        st.addProperty("offer_status", 5);
        boolean open = false;
        for (JsonObject other : quotes(q)) {
            open |= num(other, "offer_status") != 5;
        }
        if (!open && num(q, "status") == 0) {
            q.addProperty("status", 3);
        }
        q.addProperty("is_read", 0);
        JsonObject store = store(c.state, str(st, "store_id"));
        c.state.message(str(q, "user_id"), "1", subType, str(q, "inquiry_id"), what,
                (store == null ? "供应商" : str(store, "store_name")) + what + "：" + str(q, "product_name"));
        return new StubServer.Reply(msg, null);
    }

    /** {total, counts (rows per tab: all, then states 0-3), list (the page of the tab)}. */
    static JsonObject page(Call c, List<JsonObject> rows, Function<JsonObject, JsonObject> state, Function<JsonObject, JsonObject> item) {
        int tab = c.p("type").matches("[0-4]") ? Integer.parseInt(c.p("type")) : 0;
        int page = c.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(c.p("page"))) : 1;
        int[] counts = new int[5];
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject q : rows) {
            int status = num(state.apply(q), "status");
            counts[0]++;
            counts[status + 1]++;
            if (tab == 0 || tab == status + 1) {
                shown.add(q);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(shown.size(), page * PAGE); i++) {
            list.add(item.apply(shown.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", shown.size());
        JsonArray cs = new JsonArray();
        for (int n : counts) {
            cs.add(n);
        }
        o.add("counts", cs);
        o.add("list", list);
        return o;
    }

    static List<JsonObject> rows(State state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("inquiries")) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static List<JsonObject> quotes(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(q, "stores")) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The inquiry's row for the store, or null. */
    static JsonObject quote(JsonObject q, String storeId) {
        for (JsonObject st : quotes(q)) {
            if (str(st, "store_id").equals(storeId)) {
                return st;
            }
        }
        return null;
    }

    /** The inquiry (or demand) of this id, or null. */
    static JsonObject byId(State state, String id) {
        JsonObject q = state.find("inquiries", "inquiry_id", id);
        return q != null ? q : SupplierApi.demand(state, id);
    }

    /** The inquiry inquiry_id of the user (the buyer). */
    static JsonObject mine(Call c) {
        JsonObject user = c.needUser();
        JsonObject q = byId(c.state, c.p("inquiry_id"));
        if (q == null || !str(q, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("40400", "询盘不存在");
        }
        if (!c.p("supplier_id").isEmpty() && quote(q, c.p("supplier_id")) == null) {
            throw new StubServer.Fail("40400", "报价不存在");
        }
        return q;
    }

    /** The inquiry inquiry_id asking the user's (the seller's) store. */
    static JsonObject asked(Call c) {
        JsonObject q = byId(c.state, c.p("inquiry_id"));
        if (q == null || quote(q, storeOf(c)) == null) {
            throw new StubServer.Fail("40400", "询盘不存在");
        }
        return q;
    }

    static String storeOf(Call c) {
        String storeId = str(c.needUser(), "store_id");
        if (storeId.isEmpty()) {
            throw new StubServer.Fail("40003", "您还没有店铺");
        }
        return storeId;
    }

    static JsonObject store(State state, String storeId) {
        return state.find("stores", "store_id", storeId);
    }

    static void tellSeller(State state, JsonObject q, JsonObject st, String subType, String title, String content) {
        JsonObject seller = state.find("users", "store_id", str(st, "store_id"));
        if (seller != null) {
            state.message(str(seller, "user_id"), "1", subType, str(q, "inquiry_id"), title, content);
        }
    }

    static boolean offered(JsonObject st) {
        int s = num(st, "offer_status");
        return s == 2 || s == 3 || s == 4 || s == 6 && st.has("price");
    }

    static int offerCount(JsonObject q) {
        int n = 0;
        for (JsonObject st : quotes(q)) {
            n += offered(st) ? 1 : 0;
        }
        return n;
    }

    /** The offer's state as the seller reads it. */
    static String offerInfo(JsonObject st) {
        return new String[]{"", "待报价", "已报价，等待买家确认", "买家已接受报价", "买家采纳了其他报价", "已放弃报价", "买家已取消询盘"}[Math.max(0, Math.min(6, num(st, "offer_status")))];
    }

    /** "¥120" or "$120", "" before an offer. */
    static String priceInfo(JsonObject st) {
        return str(st, "price").isEmpty() ? "" : ("1".equals(str(st, "money_type")) ? "$" : "¥") + str(st, "price");
    }

    /** "/kg" for a unit price, else "". */
    static String unitInfo(JsonObject st, JsonObject q) {
        return !str(st, "price").isEmpty() && "0".equals(str(st, "price_type")) ? "/" + str(q, "unit") : "";
    }

    /** The offer's price as the buyer reads it, null before an offer. */
    static String price(JsonObject st, JsonObject q) {
        return priceInfo(st).isEmpty() ? null : priceInfo(st) + unitInfo(st, q);
    }

    /** Seconds left before the inquiry expires. */
    static long left(JsonObject q) {
        return Math.max(0, q.get("expire_at").getAsLong() - State.now());
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
    }
}
