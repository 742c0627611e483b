/*
 * Part of the stand-in server (see StubServer): its whole state, in memory. It starts from the
 * data file server-data.json beside it (molecules, stores, accounts, pages...) and grows with
 * what the app posts; reset() goes back to the data file.
 */
package mbserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class State {
    private JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private long ids;

    public State() {
        reset();
    }

    public synchronized void reset() {
        // the data's picture URLs start with {base}, the server's own address
        String text = new BufferedReader(new InputStreamReader(State.class.getResourceAsStream("/server-data.json"),
                StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
        data = JsonParser.parseString(text.replace("{base}", CoreApi.base())).getAsJsonObject();
        sessions.clear();
        ids = 1000;
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** The named array of the data, created empty when the data file has none. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The named object of the data (a map or a settings block), created empty when absent. */
    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first row of the table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A new id, unique in this state. */
    public String nextId() {
        return String.valueOf(++ids);
    }

    /** Now, in epoch seconds, as the app's server time. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Opens a session for the user and returns its token (SN_API). */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("user_id").getAsString());
        return token;
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    /** The user of the session, or null when the token is unknown. */
    public JsonObject session(String token) {
        String userId = sessions.get(token);
        return userId == null ? null : find("users", "user_id", userId);
    }

    /**
     * Leaves a message for the user (what the app pulls with msglist). type: "1" inquiry, "2"
     * activity, "3" news, "4" system; subType tells inquiry messages apart ("1"-"4" the buyer's,
     * "5"-"10" the seller's); inquiryId may be null.
     */
    public JsonObject message(String userId, String type, String subType, String inquiryId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("mid", nextId());
        m.addProperty("user_id", userId);
        m.addProperty("type", type);
        m.addProperty("sub_type", subType);
        m.addProperty("inquiry_id", inquiryId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("time", String.valueOf(now()));
        m.addProperty("is_read", "0");
        table("messages").add(m);
        return m;
    }
}
