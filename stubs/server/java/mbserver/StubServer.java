/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement on
 * loopback, built on the JDK's HTTP server and Gson. Every MbAppConfig URL points at it.
 * Requests are form-encoded POSTs (GET query strings work too); replies are the envelope the app
 * reads: {"code":"20000","msg":...,"retval":...} on success, another code and the msg to show
 * otherwise. Paths are /api/<name> for data calls, /page/<name> for web pages and /img/<name> for
 * the data folder's pictures; each part of the app registers its calls from its own *Api class.
 * The state lives in memory (State).
 * Run alone: see README.md.
 */
package mbserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final String OK = "20000";

    /** One server call: reads the request's parameters and returns the reply's retval. */
    public interface Api {
        Object call(Call call) throws Exception;
    }

    /** A reply that is refused: the app shows msg. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply whose msg is shown on success too. */
    public static class Reply {
        final String msg;
        final Object retval;

        public Reply(String msg, Object retval) {
            this.msg = msg;
            this.retval = retval;
        }
    }

    /** A web page (text/html) instead of an envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public final State state = new State();
    private final Map<String, Api> apis = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer() {
        CoreApi.register(this);
        DictionaryApi.register(this);
        WikiApi.register(this);
        AccountApi.register(this);
        SupplierApi.register(this);
        InquiryApi.register(this);
    }

    /** Registers a call under its path, e.g. "/api/login" or "/page/about". */
    public void on(String path, Api api) {
        apis.put(path, api);
    }

    /** Starts on loopback; port 0 takes a free one. Returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            picture(ex, path.substring("/img".length()));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Api api = apis.get(path);
        String type = "application/json";
        String body;
        int status = 200;
        if (api == null) {
            status = 404;
            body = envelope("40400", "没有这个接口", null);
        } else {
            try {
                Object result;
                synchronized (state) {
                    result = api.call(new Call(state, params));
                }
                if (result instanceof Page) {
                    type = "text/html";
                    body = ((Page) result).html;
                } else if (result instanceof Reply) {
                    body = envelope(OK, ((Reply) result).msg, ((Reply) result).retval);
                } else {
                    body = envelope(OK, "成功", result);
                }
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                body = envelope("50000", "服务器错误", null);
            }
        }
        State.log(path + " " + params.keySet() + " -> " + (body.length() > 200 ? body.substring(0, 200) + "..." : body));
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG of the data folder, e.g. /img/mol.png: the pictures that the data's URLs name. */
    private static void picture(HttpExchange ex, String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            send(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : in.readAllBytes());
        }
    }

    /** Sends the reply: its status, content type and body (none when empty). */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String envelope(String code, String msg, Object retval) {
        JsonObject o = new JsonObject();
        o.addProperty("done", OK.equals(code));
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (retval != null) {
            o.add("retval", retval instanceof JsonElement ? (JsonElement) retval : gson.toJsonTree(retval));
        }
        return gson.toJson(o);
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone, on the port of the system property mbapp.port (8765 if none). */
    public static void main(String[] args) throws IOException {
        String base = new StubServer().start(Integer.getInteger("mbapp.port", 8765));
        State.log("listening on " + base);
    }
}
