/* Part of the stand-in server (see StubServer): the calls of the molecule data sections and collections of the wiki. */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/*
 * A molecule's wiki lives in data["wiki"][mol_id], one key a section: properties (basic, rows
 * {title, value}), phyinfo and safetyinfo (rows {_key, value}), toxic and msds (HTML), customs
 * (countries), synthetise (routes, paged), precursor ({up, down}) and mapdata (NMR groups). In
 * routes and up/downstream lists a molecule is its mol_id in the molecules table or a whole
 * object (one the dictionary has no page for).
 */
class WikiApi {
    static final int ROUTE_PAGE = 2;

    static void register(StubServer s) {
        s.on("/api/wikibase", call -> {
            JsonObject mol = molecule(call);
            DictionaryApi.view(call, mol.get("mol_id").getAsString());
            return base(call, mol);
        });
        s.on("/api/wikidetail", call -> {
            String category = call.p("category");
            JsonElement data = wiki(call.state, molecule(call)).get(category);
            if (data == null) {
                throw new StubServer.Fail("40004", "暂无该项资料");
            }
            switch (category) {
                case "synthetise": {
                    int page = Math.max(1, Integer.parseInt(call.p("page").isEmpty() ? "1" : call.p("page")));
                    JsonArray routes = new JsonArray();
                    JsonArray all = data.getAsJsonArray();
                    for (int i = (page - 1) * ROUTE_PAGE; i < Math.min(all.size(), page * ROUTE_PAGE); i++) {
                        JsonObject route = all.get(i).getAsJsonObject().deepCopy();
                        route.add("upperlist", mols(call.state, route.getAsJsonArray("upperlist")));
                        route.add("downlist", mols(call.state, route.getAsJsonArray("downlist")));
                        routes.add(route);
                    }
                    return routes;
                }
                case "precursor": {
                    JsonObject updown = new JsonObject();
                    updown.add("up", mols(call.state, data.getAsJsonObject().getAsJsonArray("up")));
                    updown.add("down", mols(call.state, data.getAsJsonObject().getAsJsonArray("down")));
                    return updown;
                }
                default:
                    return data;
            }
        });
        s.on("/api/iscollect", call -> collection(call, molecule(call)) != null);
        s.on("/api/collect", call -> {
            JsonObject mol = molecule(call);
            if (collection(call, mol) == null) {
                JsonObject row = new JsonObject();
                row.add("user_id", call.user().get("user_id"));
                row.add("mol_id", mol.get("mol_id"));
                row.addProperty("time", String.valueOf(State.now()));
                call.state.table("collections").add(row);
            }
            return new StubServer.Reply("收藏成功", true);
        });
        s.on("/api/uncollect", call -> {
            call.state.table("collections").remove(collection(call, molecule(call)));
            return new StubServer.Reply("已取消收藏", false);
        });
    }

    /** The molecule of the call's mol_id. */
    static JsonObject molecule(Call call) {
        JsonObject mol = call.state.find("molecules", "mol_id", call.need("mol_id", "缺少分子编号"));
        if (mol == null) {
            throw new StubServer.Fail("40004", "该产品暂无百科");
        }
        return mol;
    }

    /** The molecule's wiki sections (none for a molecule without wiki data). */
    static JsonObject wiki(State state, JsonObject mol) {
        JsonElement wiki = state.object("wiki").get(mol.get("mol_id").getAsString());
        return wiki == null ? new JsonObject() : wiki.getAsJsonObject();
    }

    /** The molecule's WikiBaseInfo: its names, suppliers, inquiry state, section flags and NMR groups. */
    static JsonObject base(Call call, JsonObject mol) {
        JsonObject wiki = wiki(call.state, mol);
        JsonObject info = new JsonObject();
        for (String f : new String[] {"mol_id", "name_cn", "mol_name", "zh_synonyms", "cas_no", "pic_url"}) {
            info.add(f, mol.get(f));
        }
        // shared as the molecule's wiki web page
        info.addProperty("share_url", CoreApi.base() + "page/caswiki?id=" + mol.get("mol_id").getAsString());
        info.addProperty("supplier_count", DictionaryApi.suppliers(call.state, mol.get("mol_id").getAsString()));
        info.addProperty("allow_inquiry", DictionaryApi.allowInquiry(call, mol));
        // a flag a section: does the molecule have its data
        String[][] flags = {{"basic", "properties"}, {"properties", "phyinfo"}, {"safetyinfo", "safetyinfo"},
                {"toxic", "toxic"}, {"customs", "customs"}, {"synthesis", "synthetise"}, {"msds", "msds"},
                {"precursor", "precursor"}, {"hnmr", "mapdata"}};
        for (String[] f : flags) {
            info.addProperty(f[0], wiki.has(f[1]));
        }
        info.add("mapdata", wiki.has("mapdata") ? wiki.get("mapdata") : new JsonArray());
        return info;
    }

    /** The user's collection row of the molecule, or null (needs a session). */
    static JsonObject collection(Call call, JsonObject mol) {
        String userId = call.needUser().get("user_id").getAsString();
        for (JsonElement e : call.state.table("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsString().equals(userId) && row.get("mol_id").equals(mol.get("mol_id"))) {
                return row;
            }
        }
        return null;
    }

    /** A list of molecules as the app shows them: a mol_id is looked up, an object is kept. */
    static JsonArray mols(State state, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list == null ? new JsonArray() : list) {
            out.add(DictionaryApi.molecule(e.isJsonPrimitive() ? state.find("molecules", "mol_id", e.getAsString()) : e.getAsJsonObject()));
        }
        return out;
    }
}
