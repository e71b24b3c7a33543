// Stand-in for the app's backend: one request as an Endpoint sees it, already decrypted.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

public final class Call {
    public final HttpExchange exchange;
    /** Without the leading "/", e.g. "us/V2/app/init". */
    public final String path;
    /** Values of the "{name}" segments of the registered path. */
    public final Map<String, String> vars;
    /** The raw request body (e.g. a multipart upload). */
    public final byte[] body;
    /** The decrypted parameters (GET query or JSON body); empty when none. */
    public JsonObject params = new JsonObject();
    /** The decrypted parameters as sent, when they are not an object. */
    public JsonElement json;
    /** The request's AES key and iv (null for a plain request). */
    byte[] aesKey;
    byte[] aesIv;

    Call(HttpExchange exchange, String path, Map<String, String> vars, byte[] body) {
        this.exchange = exchange;
        this.path = path;
        this.vars = vars;
        this.body = body;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter as text, null when absent or JSON null. */
    public String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String var(String name) {
        return vars.get(name);
    }

    /** The Access-Token header ("" when none). */
    public String token() {
        String token = header("Access-Token");
        return token == null ? "" : token;
    }

    /** The signed-in account of the Access-Token, or null (answer Reply.expired() then). */
    public State.Account user() {
        return State.tokens.get(token());
    }
}
