/* Part of the stand-in server (see StubServer): the calls of the shared core (index, wiki home, demands, login, register, codes, messages, time, pages). */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

class CoreApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // home page: banners, hot and recommended molecules (ids under core), the molecule pages
        // this user opened last (none for a guest)
        s.on("/api/index", call -> {
            JsonObject core = call.state.object("core");
            JsonObject r = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : core.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("url", base() + b.get("url").getAsString());
                banners.add(b);
            }
            r.add("banner", banners);
            r.add("hot", molecules(call.state, core.getAsJsonArray("hot"), "mol_id", "name_cn", "cas_no", "pic_url"));
            r.add("recommend", molecules(call.state, core.getAsJsonArray("recommend"), "mol_id", "name_cn", "cas_no", "pic_url"));
            r.add("lastview", lastViewed(call));
            return r;
        });

        // the mine tab's counts: the user's inquiries, the customer inquiries of the user's store,
        // demands, collections and unread messages
        s.on("/api/main", call -> {
            JsonObject user = call.needUser();
            String userId = user.get("user_id").getAsString();
            String storeId = user.has("store_id") ? user.get("store_id").getAsString() : "";
            int inquiry = 0;
            int custom = 0;
            List<JsonObject> asked = InquiryApi.rows(call.state);
            for (JsonObject q : asked) {
                inquiry += userId.equals(InquiryApi.str(q, "user_id")) ? 1 : 0;
            }
            asked.addAll(SupplierApi.demands(call.state));
            for (JsonObject q : asked) {
                custom += !storeId.isEmpty() && InquiryApi.quote(q, storeId) != null ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("inquiry", String.valueOf(inquiry));
            r.addProperty("custom", String.valueOf(custom));
            r.addProperty("demand", String.valueOf(count(call.state, "demands", userId, null)));
            r.addProperty("collect", String.valueOf(count(call.state, "collections", userId, null)));
            r.addProperty("msg", String.valueOf(count(call.state, "messages", userId, "is_read")));
            return r;
        });

        // wiki home: featured molecules and hot searches
        s.on("/api/indexwiki", call -> {
            JsonObject core = call.state.object("core");
            JsonObject r = new JsonObject();
            r.add("wiki", molecules(call.state, core.getAsJsonArray("wiki"),
                    "mol_id", "name_cn", "cas_no", "formula", "zh_synonyms", "pic_url"));
            JsonArray hot = new JsonArray();
            for (JsonElement e : molecules(call.state, core.getAsJsonArray("hot_searches"), "mol_id", "name_cn", "cas_no")) {
                JsonObject h = e.getAsJsonObject();
                h.add("name", h.remove("name_cn"));
                hot.add(h);
            }
            r.add("hot", hot);
            return r;
        });

        // a purchase demand of the logged-in user, kept in the demands table
        s.on("/api/postdemand", call -> {
            JsonObject user = call.needUser();
            JsonObject d = new JsonObject();
            d.addProperty("id", call.state.nextId());
            d.addProperty("user_id", user.get("user_id").getAsString());
            d.addProperty("name", call.need("name", "请输入品名"));
            d.addProperty("quantity", call.need("quantity", "请输入需求数量"));
            for (String key : new String[]{"unit", "purity"}) {
                d.addProperty(key, call.p(key));
            }
            d.addProperty("contact", call.need("contact", "请输入联系人"));
            d.addProperty("telephone", call.need("telephone", "请输入手机号码"));
            for (String key : new String[]{"email", "remark"}) {
                d.addProperty(key, call.p(key));
            }
            d.addProperty("status", "0");
            d.addProperty("add_time", String.valueOf(State.now()));
            call.state.table("demands").add(d);
            return new StubServer.Reply("求购信息发布成功", d);
        });

        s.on("/api/logincheck", call -> {
            JsonObject user = call.user();
            if (user == null) {
                throw new StubServer.Fail("40001", "登录已失效，请重新登录");
            }
            JsonObject r = new JsonObject();
            r.add("user_id", user.get("user_id"));
            return r;
        });

        // the server's time, and how far the app's clock (time, epoch seconds) is off
        s.on("/api/time", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("time", String.valueOf(State.now()));
            if (call.p("time").matches("\\d+")) {
                r.addProperty("diff", String.valueOf(State.now() - Long.parseLong(call.p("time"))));
            }
            return r;
        });

        // the user's messages, newest first
        s.on("/api/msglist", call -> {
            String userId = call.needUser().get("user_id").getAsString();
            JsonArray r = new JsonArray();
            for (JsonElement e : call.state.table("messages")) {
                if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    r.add(e);
                }
            }
            return reversed(r);
        });

        s.on("/api/msgread", call -> {
            String userId = call.needUser().get("user_id").getAsString();
            JsonObject m = call.state.find("messages", "mid", call.need("mid", "没有这条消息"));
            if (m == null || !userId.equals(m.get("user_id").getAsString())) {
                throw new StubServer.Fail("40004", "没有这条消息");
            }
            m.addProperty("is_read", "1");
            return null;
        });

        // by user name or phone
        s.on("/api/login", call -> {
            String name = call.need("username", "请输入用户名");
            JsonObject user = call.state.find("users", "user_name", name);
            if (user == null) {
                user = call.state.find("users", "phone", name);
            }
            if (user == null || !user.get("password").getAsString().equals(call.p("password"))) {
                throw new StubServer.Fail("40003", "用户名或密码错误");
            }
            return loginInfo(call.state, user);
        });

        // a new buyer account named by its phone, logged in at once
        s.on("/api/register", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            checkCode(call, "1");
            if (call.state.find("users", "phone", mobile) != null || call.state.find("users", "user_name", mobile) != null) {
                throw new StubServer.Fail("40005", "该手机号码已注册");
            }
            JsonObject u = new JsonObject();
            u.addProperty("user_id", call.state.nextId());
            u.addProperty("user_name", mobile);
            u.addProperty("password", call.need("password", "请输入密码"));
            u.addProperty("phone", mobile);
            u.addProperty("email", call.p("email"));
            u.addProperty("store_name", call.need("store_name", "请输入公司名称"));
            u.addProperty("en_store_name", "");
            u.addProperty("mobile_verify", "1");
            u.addProperty("mail_verify", "0");
            u.addProperty("vip_level", "1");
            u.addProperty("utype", "0");
            u.addProperty("owner_name", "");
            call.state.table("users").add(u);
            return new StubServer.Reply("注册成功", loginInfo(call.state, u));
        });

        // "sends" an SMS code (type "1" register, "3" find password): it goes to the log
        s.on("/api/getcode", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            String type = call.need("type", "缺少验证码类型");
            boolean known = call.state.find("users", "phone", mobile) != null;
            if ("1".equals(type) && known) {
                throw new StubServer.Fail("40005", "该手机号码已注册");
            }
            if ("3".equals(type) && !known) {
                throw new StubServer.Fail("40006", "该手机号码未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            call.state.object("sms_codes").addProperty(mobile + "/" + type, code);
            State.log("SMS to " + mobile + ": verification code " + code);
            return new StubServer.Reply("验证码已发送", null);
        });

        s.on("/api/findpwd", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            checkCode(call, "3");
            JsonObject user = call.state.find("users", "phone", mobile);
            if (user == null) {
                throw new StubServer.Fail("40006", "该手机号码未注册");
            }
            user.addProperty("password", call.need("password", "请输入密码"));
            return new StubServer.Reply("密码已重置，请登录", null);
        });

        for (String page : new String[]{"about", "private", "service"}) {
            s.on("/page/" + page, call -> {
                JsonObject p = call.state.object("pages").getAsJsonObject(page);
                return new StubServer.Page(AccountApi.page(p.get("title").getAsString(), p.get("body").getAsString()));
            });
        }
    }

    /** The server's own address, as the app reaches it (for the links it hands out). */
    static String base() {
        return System.getProperty("mbapp.server", "http://127.0.0.1:" + Integer.getInteger("mbapp.port", 8765) + "/");
    }

    /** The molecules of the ids, with the fields named (the absent ones left out). */
    static JsonArray molecules(State state, JsonArray ids, String... fields) {
        JsonArray r = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject mol = state.find("molecules", "mol_id", id.getAsString());
            if (mol != null) {
                JsonObject m = new JsonObject();
                for (String f : fields) {
                    if (mol.has(f)) {
                        m.add(f, mol.get(f));
                    }
                }
                r.add(m);
            }
        }
        return r;
    }

    /** The rows of the table that are the user's (and, with unread, whose unread field is "0"). */
    private static int count(State state, String table, String userId, String unread) {
        int n = 0;
        for (JsonElement e : state.table(table)) {
            JsonObject row = e.getAsJsonObject();
            n += userId.equals(InquiryApi.str(row, "user_id")) && (unread == null || "0".equals(InquiryApi.str(row, unread))) ? 1 : 0;
        }
        return n;
    }

    /** The molecules the call's user opened (DictionaryApi.view keeps them in views), the last first. */
    private static JsonArray lastViewed(Call call) {
        JsonObject user = call.user();
        Set<String> ids = new LinkedHashSet<>();
        JsonArray views = call.state.table("views");
        for (int i = views.size() - 1; user != null && i >= 0; i--) {
            JsonObject v = views.get(i).getAsJsonObject();
            if (v.get("user_id").equals(user.get("user_id"))) {
                ids.add(v.get("mol_id").getAsString());
            }
        }
        JsonArray r = new JsonArray();
        ids.forEach(r::add);
        return molecules(call.state, r, "mol_id", "name_cn", "cas_no", "pic_url");
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            r.add(a.get(i));
        }
        return r;
    }

    /** Opens a session for the user; the user's fields (no password) with the token SN_API. */
    private static JsonObject loginInfo(State state, JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("SN_API", state.login(user));
        return info;
    }

    /** Refuses the call unless code is the last one sent to mobile for this type. */
    private static void checkCode(Call call, String type) {
        String code = call.need("code", "请输入验证码");
        JsonElement sent = call.state.object("sms_codes").get(call.p("mobile") + "/" + type);
        if (sent == null || !sent.getAsString().equals(code)) {
            throw new StubServer.Fail("40007", "验证码错误");
        }
    }
}
