/* Part of the stand-in server (see StubServer): one request's parameters and its user. */
package mbserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class Call {
    public final State state;
    private final Map<String, String> params;

    Call(State state, Map<String, String> params) {
        this.state = state;
        this.params = params;
    }

    /** The parameter, or "" when it was not sent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The user whose session (SN_API) came with the request, or null. */
    public JsonObject user() {
        return state.session(p("SN_API"));
    }

    /** As user(), but refuses the call when there is no valid session. */
    public JsonObject needUser() {
        JsonObject user = user();
        if (user == null) {
            throw new StubServer.Fail("40001", "请先登录");
        }
        return user;
    }

    /** Refuses the call with msg when the parameter is empty. */
    public String need(String key, String msg) {
        String v = p(key);
        if (v.trim().isEmpty()) {
            throw new StubServer.Fail("40002", msg);
        }
        return v;
    }
}
