/*
 * Part of the stand-in server (see StubServer): the calls of settings, profile, feedback and
 * contacts, the collections list, and the message and product pages.
 */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

class AccountApi {
    /** The collections list's page size; the app's SystemParams.PAGESIZE. */
    static final int PAGE_SIZE = 10;
    static final int MAX_CONTACTS = 5;
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.on("/api/logout", call -> {
            call.state.logout(call.p("SN_API"));
            return new StubServer.Reply("已退出登录", null);
        });
        s.on("/api/modifypwd", call -> {
            JsonObject user = call.needUser();
            String old = call.need("old_password", "请输入原密码");
            String pwd = call.need("password", "请输入新密码");
            if (!old.equals(user.get("password").getAsString())) {
                throw new StubServer.Fail("40003", "原密码错误");
            }
            if (pwd.length() < 6 || pwd.length() > 12) {
                throw new StubServer.Fail("40002", "密码长度为6-12位");
            }
            user.addProperty("password", pwd);
            return new StubServer.Reply("密码修改成功", null);
        });
        s.on("/api/feedback", call -> {
            JsonObject user = call.user();
            JsonObject row = new JsonObject();
            row.addProperty("id", call.state.nextId());
            row.addProperty("user_id", user == null ? "" : user.get("user_id").getAsString());
            row.addProperty("content", call.need("content", "请填写意见后提交！"));
            row.addProperty("time", String.valueOf(State.now()));
            call.state.table("feedbacks").add(row);
            return new StubServer.Reply("感谢您的反馈！", null);
        });
        s.on("/api/bindcode", call -> {
            JsonObject user = call.needUser();
            String kind = call.p("kind");
            String value = call.need("value", "phone".equals(kind) ? "请输入手机号码" : "请输入邮箱");
            if ("phone".equals(kind) ? !value.matches("1\\d{10}") : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.Fail("40002", "phone".equals(kind) ? "请输入正确的手机号码" : "请输入正确的邮箱");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            call.state.object("bind_codes").addProperty(user.get("user_id").getAsString() + ":" + kind + ":" + value, code);
            State.log("bind code for " + value + ": " + code);
            return new StubServer.Reply("验证码已发送", null);
        });
        s.on("/api/bind", call -> {
            JsonObject user = call.needUser();
            String kind = call.p("kind");
            String value = call.p("value");
            String key = user.get("user_id").getAsString() + ":" + kind + ":" + value;
            JsonObject codes = call.state.object("bind_codes");
            if (call.p("code").isEmpty() || !codes.has(key) || !codes.get(key).getAsString().equals(call.p("code"))) {
                throw new StubServer.Fail("40004", "验证码错误");
            }
            codes.remove(key);
            boolean phone = "phone".equals(kind);
            user.addProperty(phone ? "phone" : "email", value);
            user.addProperty(phone ? "mobile_verify" : "mail_verify", "1");
            return new StubServer.Reply("绑定成功", null);
        });

        s.on("/api/contactlist", call -> mine(call.state, "contacts", userId(call)));
        s.on("/api/contactadd", call -> {
            String userId = userId(call);
            List<JsonObject> mine = mine(call.state, "contacts", userId);
            if (mine.size() >= MAX_CONTACTS) {
                throw new StubServer.Fail("40005", "最多可创建" + MAX_CONTACTS + "条联系人信息！");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", call.state.nextId());
            row.addProperty("user_id", userId);
            fill(call, row);
            row.addProperty("is_default", mine.isEmpty() ? "1" : "0");
            call.state.table("contacts").add(row);
            return new StubServer.Reply("添加成功", row);
        });
        s.on("/api/contactedit", call -> {
            JsonObject row = contact(call);
            fill(call, row);
            return new StubServer.Reply("修改成功", row);
        });
        s.on("/api/contactdel", call -> {
            JsonObject row = contact(call);
            call.state.table("contacts").remove(row);
            List<JsonObject> rest = mine(call.state, "contacts", userId(call));
            if ("1".equals(row.get("is_default").getAsString()) && !rest.isEmpty()) {
                rest.get(0).addProperty("is_default", "1");
            }
            return new StubServer.Reply("删除成功", null);
        });
        s.on("/api/contactdefault", call -> {
            JsonObject row = contact(call);
            for (JsonObject c : mine(call.state, "contacts", userId(call))) {
                c.addProperty("is_default", c == row ? "1" : "0");
            }
            return new StubServer.Reply("设置成功", null);
        });

        s.on("/api/collectlist", call -> {
            String userId = userId(call);
            List<JsonObject> mine = mine(call.state, "collections", userId);
            mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            int page = call.p("page").isEmpty() ? 1 : Integer.parseInt(call.p("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                String molId = mine.get(i).get("mol_id").getAsString();
                JsonObject mol = call.state.find("molecules", "mol_id", molId);
                JsonObject item = new JsonObject();
                item.addProperty("mol_id", molId);
                item.addProperty("name_cn", mol == null ? "" : mol.get("name_cn").getAsString());
                item.addProperty("cas_no", mol == null ? "" : mol.get("cas_no").getAsString());
                item.addProperty("prodetail_url", CoreApi.base() + "page/prodetail?mol_id=" + molId);
                list.add(item);
            }
            return list;
        });
        s.on("/api/collectcancel", call -> {
            String userId = userId(call);
            List<String> ids = Arrays.asList(call.need("ids", "请选择要删除的收藏").split(","));
            JsonArray rows = call.state.table("collections");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (row.get("user_id").getAsString().equals(userId) && ids.contains(row.get("mol_id").getAsString())) {
                    rows.remove(i);
                }
            }
            return new StubServer.Reply("删除成功", null);
        });

        s.on("/page/msgdetail", call -> {
            JsonObject m = call.state.find("messages", "mid", call.p("mid"));
            return new StubServer.Page(m == null ? page("消息不存在", "")
                    : page(m.get("title").getAsString(), "<p>" + m.get("content").getAsString() + "</p>"));
        });
        s.on("/page/prodetail", call -> {
            JsonObject mol = call.state.find("molecules", "mol_id", call.p("mol_id"));
            return new StubServer.Page(mol == null ? page("产品不存在", "") : page(mol.get("name_cn").getAsString(),
                    "<p>" + mol.get("mol_name").getAsString() + "，CAS " + mol.get("cas_no").getAsString() + "，分子式 "
                            + mol.get("formula").getAsString() + "。别名：" + mol.get("zh_synonyms").getAsString() + "</p>"));
        });
    }

    private static String userId(Call call) {
        return call.needUser().get("user_id").getAsString();
    }

    /** The rows of the table that belong to the user. */
    private static List<JsonObject> mine(State state, String table, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** The user's contact named by the id parameter. */
    private static JsonObject contact(Call call) {
        for (JsonObject c : mine(call.state, "contacts", userId(call))) {
            if (c.get("id").getAsString().equals(call.p("id"))) {
                return c;
            }
        }
        throw new StubServer.Fail("40006", "联系人不存在");
    }

    private static void fill(Call call, JsonObject row) {
        row.addProperty("name", call.need("name", "请填写联系人姓名！"));
        row.addProperty("mobile", call.need("mobile", "请填写联系电话！"));
        row.addProperty("email", call.need("email", "请填写邮箱！"));
    }

    /** A web page of the stand-in: the title, as heading too, over the body (HTML). */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }
}
