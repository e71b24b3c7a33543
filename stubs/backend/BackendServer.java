// Stand-in for the app's backend (R.string.base_url = http://127.0.0.1:18080/): a JDK HttpServer that
// speaks the app's protocol (RequestInterceptor's headers and hybrid RSA/AES request encryption, the
// HttpBean answers that ResponseObserver decrypts) and hands each path to an Endpoint registered in
// Endpoints. See README.md.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import http.HttpConfig;

public final class BackendServer {
    public static final int PORT = 18080;
    /** System property holding the running HttpServer, so a server left by another class loader (another Robolectric sandbox) is stopped first. */
    private static final String RUNNING = "backend.server";
    static final Gson gson = new Gson();
    private static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:18080; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (endpoints.isEmpty()) {
            Endpoints.registerAll();
        }
        Object left = System.getProperties().get(RUNNING);
        if (left instanceof HttpServer) {
            ((HttpServer) left).stop(0);
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.getProperties().put(RUNNING, s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(RUNNING, server);
            server = null;
        }
    }

    /** Drops all state (accounts, tokens, codes, records). */
    public static void reset() {
        State.reset();
    }

    /** path as in the app's service ("us/V2/app/init", leading "/" or not); a "{name}" segment matches any segment. */
    public static void register(String path, Endpoint endpoint) {
        endpoints.put(trim(path), endpoint);
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend listening on http://127.0.0.1:" + PORT + "/");
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static Endpoint find(String path, Map<String, String> vars) {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint != null) {
            return endpoint;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            if (pattern.length != parts.length || !entry.getKey().contains("{")) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            int i = 0;
            for (; i < parts.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else if (!pattern[i].equals(parts[i])) {
                    break;
                }
            }
            if (i == parts.length) {
                vars.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = trim(exchange.getRequestURI().getPath());
            Map<String, String> vars = new HashMap<>();
            Endpoint endpoint = find(path, vars);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            JsonObject envelope = new JsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    envelope.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && contentType != null && contentType.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    envelope = json.getAsJsonObject();
                }
            }
            Call call = new Call(exchange, path, vars, body);
            if (envelope.has("key") && envelope.has("iv")) {
                try {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, BackendKeys.privateKey());
                    call.aesKey = rsa.doFinal(Base64.getDecoder().decode(envelope.get("key").getAsString()));
                    call.aesIv = Base64.getDecoder().decode(envelope.get("iv").getAsString());
                    if (envelope.has("data")) {
                        String text = new String(aes(Cipher.DECRYPT_MODE, call.aesKey, call.aesIv,
                                Base64.getDecoder().decode(envelope.get("data").getAsString())), StandardCharsets.UTF_8);
                        call.json = JsonParser.parseString(text);
                    }
                } catch (Exception e) {
                    send(exchange, 400, "text/plain", ("bad encryption: " + e).getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
            } else {
                call.json = envelope;
            }
            if (call.json != null && call.json.isJsonObject()) {
                call.params = call.json.getAsJsonObject();
            }
            Object result = endpoint.handle(call);
            Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            if (reply.raw != null) {
                send(exchange, reply.status, reply.contentType, reply.raw, reply.headers);
                return;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("code", reply.code);
            bean.addProperty("message", reply.message);
            if (reply.downloadCode != null) {
                bean.addProperty("downloadCode", reply.downloadCode);
            }
            if (reply.downCountStatus != null) {
                bean.addProperty("downCountStatus", reply.downCountStatus);
            }
            // An encrypted request is answered with its own key (rsaFlag true), a plain one with
            // the app's fixed AES key (rsaFlag false).
            boolean hybrid = call.aesKey != null;
            bean.addProperty("rsaFlag", hybrid);
            if (reply.data != null) {
                byte[] plain = gson.toJson(reply.data).getBytes(StandardCharsets.UTF_8);
                byte[] key = hybrid ? call.aesKey : Base64.getDecoder().decode(HttpConfig.AES_KEY);
                byte[] iv = hybrid ? call.aesIv : Base64.getDecoder().decode(HttpConfig.AES_IV);
                bean.addProperty("data", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, plain)));
            }
            send(exchange, 200, "application/json; charset=utf-8", bean.toString().getBytes(StandardCharsets.UTF_8), null);
        } catch (Throwable e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, Map<String, String> headers)
            throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (headers != null) {
            headers.forEach(exchange.getResponseHeaders()::set);
        }
        boolean empty = body.length == 0 || status == 204 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
