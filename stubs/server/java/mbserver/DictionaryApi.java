/* Part of the stand-in server (see StubServer): the calls of dictionary search and molecule pages. */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class DictionaryApi {
    /** Rows of one search page, and hot keywords of one hot page. */
    static final int PAGE = 5, HOT_PAGE = 6;

    static void register(StubServer s) {
        s.on("/api/searchhot", DictionaryApi::hot);
        s.on("/api/searchdict", DictionaryApi::search);
        s.on("/api/caswikisearch", DictionaryApi::wikiSearch);
        s.on("/api/casdetail", DictionaryApi::casDetail);
        s.on("/page/caswiki", DictionaryApi::wikiPage);
    }

    /** Page n ("1".."4") of the hot keywords, going round the list. */
    static Object hot(Call call) {
        JsonArray all = call.state.object("dictionary").getAsJsonArray("hot");
        int page = Math.max(1, num(call.p("page"), 1));
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < HOT_PAGE && i < all.size(); i++) {
            hot.add(all.get(((page - 1) * HOT_PAGE + i) % all.size()).getAsString());
        }
        return hot;
    }

    /**
     * The molecules whose names, synonyms or CAS number hold the keyword, PAGE a page: {count:
     * pages, list: rows}. A molecule that stores sell is a catalog row ("bids", opens its CAS
     * detail); the others are wiki rows ("compounds_dict", open the wiki page).
     */
    static Object search(Call call) {
        String keyword = call.need("keyword", "请输入搜索内容").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state.table("molecules")) {
            JsonObject mol = e.getAsJsonObject();
            for (String key : new String[]{"name_cn", "mol_name", "zh_synonyms", "en_synonyms", "cas_no"}) {
                if (str(mol, key).toLowerCase().contains(keyword)) {
                    found.add(mol);
                    break;
                }
            }
        }
        int page = Math.max(1, num(call.p("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) {
            JsonObject mol = found.get(i);
            int suppliers = suppliers(call.state, str(mol, "mol_id"));
            JsonObject row = molecule(mol);
            row.addProperty("label", str(mol, "name_cn"));
            row.addProperty("content", str(mol, "mol_name") + "..." + str(mol, "formula"));
            row.addProperty("type", suppliers > 0 ? "bids" : "compounds_dict");
            row.addProperty("id", str(mol, "mol_id"));
            row.addProperty("mol_number", str(mol, "cas_no"));
            row.addProperty("supplier_count", suppliers);
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", (found.size() + PAGE - 1) / PAGE);
        result.add("list", list);
        return result;
    }

    /** The wiki base info of the molecule whose CAS number or name is the keyword; none: no retval. */
    static Object wikiSearch(Call call) {
        String keyword = call.p("keyword").trim();
        for (JsonElement e : call.state.table("molecules")) {
            JsonObject mol = e.getAsJsonObject();
            if (keyword.equalsIgnoreCase(str(mol, "cas_no")) || keyword.equalsIgnoreCase(str(mol, "name_cn"))
                    || keyword.equalsIgnoreCase(str(mol, "mol_name"))) {
                view(call, str(mol, "mol_id"));
                return WikiApi.base(call, mol);
            }
        }
        return null;
    }

    /**
     * The CAS detail: the molecule, its supplier count, the first three stores of its supplier list
     * (best members first, with the user's allowance each) and may the user inquire at all.
     */
    static Object casDetail(Call call) {
        JsonObject list = (JsonObject) SupplierApi.supplierList(call);
        JsonObject mol = call.state.find("molecules", "mol_id", call.p("mol_id"));
        view(call, str(mol, "mol_id"));
        JsonArray rec = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("stores")) {
            if (rec.size() < 3) {
                JsonObject store = e.getAsJsonObject().deepCopy();
                // member levels 1-3 on the app's store scale: "1" registered, "3" verified, "5" vip
                store.addProperty("vip_level", String.valueOf(2 * num(str(store, "vip_level"), 1) - 1));
                rec.add(store);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("allow_inquiry", allowInquiry(call, mol));
        result.addProperty("supplier_count", list.get("total").getAsInt());
        result.add("moldata", molecule(mol));
        result.add("stores", rec);
        return result;
    }

    /** May the user inquire about the molecule: -2 banned, -1 no store left for the user today, 1 yes. */
    static int allowInquiry(Call call, JsonObject mol) {
        JsonObject user = call.user();
        int inquired = user == null ? 0 : SupplierApi.inquiredToday(call.state, str(user, "user_id"), str(mol, "mol_id")).size();
        return "1".equals(str(mol, "banned")) ? -2 : inquired >= SupplierApi.DAILY_STORES ? -1 : 1;
    }

    /** The wiki web page of a molecule (id = mol_id), or of another dictionary entry (id = its type). */
    static Object wikiPage(Call call) {
        JsonObject mol = call.state.find("molecules", "mol_id", call.p("id"));
        if (mol == null) {
            return new StubServer.Page(AccountApi.page(call.p("id") + " " + call.p("link_dict_id"), "<p>暂无该词条的百科内容</p>"));
        }
        return new StubServer.Page(AccountApi.page(str(mol, "name_cn") + " " + str(mol, "mol_name"),
                "<p>CAS: " + str(mol, "cas_no") + "</p><p>分子式: " + str(mol, "formula")
                + "</p><p>同义词: " + str(mol, "zh_synonyms") + "; " + str(mol, "en_synonyms") + "</p>"));
    }

    /** Records that the caller (when logged in) viewed the molecule: its row in views moves to the end. */
    static void view(Call call, String molId) {
        JsonObject user = call.user();
        if (user == null) {
            return;
        }
        String userId = str(user, "user_id");
        JsonArray views = call.state.table("views");
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject v = views.get(i).getAsJsonObject();
            if (userId.equals(str(v, "user_id")) && molId.equals(str(v, "mol_id"))) {
                views.remove(i);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("user_id", userId);
        v.addProperty("mol_id", molId);
        v.addProperty("time", String.valueOf(State.now()));
        views.add(v);
    }

    /** The molecule's fields the app reads (MoldataInfo); pic_url only when it has one. */
    static JsonObject molecule(JsonObject mol) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"mol_id", "name_cn", "mol_name", "zh_synonyms", "en_synonyms", "cas_no",
                "formula", "mol_weight", "pic_url"}) {
            if (mol.has(key)) {
                m.add(key, mol.get(key));
            }
        }
        return m;
    }

    /** How many stores sell the molecule. */
    static int suppliers(State state, String molId) {
        int n = 0;
        for (JsonElement store : state.table("stores")) {
            n += SupplierApi.product(store.getAsJsonObject(), molId) == null ? 0 : 1;
        }
        return n;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
