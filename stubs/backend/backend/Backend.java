/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's own server
 * and Gson) that serves every call of the app's ApiService. Categories, countries and hashtags come
 * from its data file, stubs/backend/data.json; users, category interests, words and suggestions are
 * kept in memory from what clients send. Start it with the command in the README.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Backend {

    private final JsonObject data;
    private final HttpServer server;
    /** Users as the app gets them, and each user's password by user id. */
    public final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** Category ids and words by user id. */
    public final Map<String, Set<String>> interests = new HashMap<>();
    public final Map<String, Set<String>> words = new HashMap<>();
    /** Each suggestion's query: type, hashtagId, userId and value. */
    public final List<Map<String, String>> suggestions = new ArrayList<>();

    public Backend(int port) throws IOException {
        try (Reader reader = new FileReader("stubs/backend/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String userId = q.get("userId");
        JsonElement body = new JsonObject();
        int status = 200;
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /login":
                body = answer("user", find(u -> is(u, "email", q.get("email"))
                        && q.get("password").equals(passwords.get(u.get("userId").getAsString()))));
                break;
            case "POST /login/phone":
                body = answer("user", find(u -> is(u, "phoneNumber", q.get("phone"))));
                break;
            case "POST /register":
                if (find(u -> is(u, "email", q.get("email"))) != null) {
                    status = 409;
                    break;
                }
                JsonObject user = new JsonObject();
                user.addProperty("userId", "u" + (users.size() + 1));
                user.addProperty("userName", q.get("userName"));
                user.addProperty("email", q.get("email"));
                user.addProperty("phoneNumber", q.get("phone"));
                users.add(user);
                passwords.put(user.get("userId").getAsString(), q.get("password"));
                body = answer("user", user);
                break;
            case "PUT /users":
                JsonObject known = find(u -> is(u, "userId", userId));
                if (known != null) {
                    known.addProperty("firstName", q.get("firstName"));
                    known.addProperty("lastName", q.get("lastName"));
                    known.addProperty("phoneNumber", q.get("phone"));
                    known.addProperty("gender", q.get("gender"));
                }
                body = answer("user", known);
                break;
            case "GET /categories":
                body = answer("categories", data.get("categories"));
                break;
            case "GET /countries":
                body = data.get("countries");
                break;
            case "GET /hashtags":
                body = hashtags(h -> is(h, "type", q.get("type")) && (q.get("category") == null
                        || contains(h.getAsJsonArray("hashTagCategories"), q.get("category"))));
                break;
            case "GET /hashtags/related":
                JsonArray of = hashtags(h -> is(h, "id", q.get("id")));
                JsonArray categories = of.size() == 0 ? new JsonArray() : of.get(0).getAsJsonObject().getAsJsonArray("hashTagCategories");
                body = hashtags(h -> is(h, "type", q.get("type")) && !is(h, "id", q.get("id"))
                        && (is(h, "name", q.get("name")) || shareCategory(h, categories)));
                break;
            case "GET /hashtags/search":
                String name = q.get("name") == null ? "" : q.get("name").toLowerCase();
                body = hashtags(h -> h.get("name").getAsString().toLowerCase().contains(name));
                break;
            case "GET /hashtags/last":
                JsonArray all = hashtags(h -> q.get("type") == null || is(h, "type", q.get("type")));
                JsonArray last = new JsonArray();
                for (int i = all.size() - 1; i >= 0 && last.size() < 10; i--) last.add(all.get(i));
                body = last;
                break;
            case "GET /interests":
                Set<String> ids = interests.getOrDefault(userId, new LinkedHashSet<>());
                JsonArray chosen = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    if (ids.contains(c.getAsJsonObject().get("id").getAsString())) chosen.add(c);
                }
                body = chosen;
                break;
            case "POST /interests":
                interests.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(q.get("categoryId"));
                break;
            case "DELETE /interests":
                interests.getOrDefault(userId, new LinkedHashSet<>()).remove(q.get("categoryId"));
                break;
            case "GET /words":
                body = new Gson().toJsonTree(words.getOrDefault(userId, new LinkedHashSet<>()));
                break;
            case "POST /words":
                words.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(q.get("word"));
                break;
            case "DELETE /words":
                words.getOrDefault(userId, new LinkedHashSet<>()).remove(q.get("word"));
                break;
            case "POST /suggestions":
                suggestions.add(q);
                break;
            default:
                status = 404;
        }
        if (body == null) status = 404;
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** {"success": true, key: value}, or null (a 404) without a value. */
    private static JsonObject answer(String key, JsonElement value) {
        if (value == null) return null;
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add(key, value);
        return answer;
    }

    private JsonObject find(Predicate<JsonObject> test) {
        for (JsonObject user : users) {
            if (test.test(user)) return user;
        }
        return null;
    }

    private JsonArray hashtags(Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement h : data.getAsJsonArray("hashtags")) {
            if (test.test(h.getAsJsonObject())) found.add(h);
        }
        return found;
    }

    /** Whether the member is a string or number equal to the value, ignoring case. */
    private static boolean is(JsonObject item, String member, String value) {
        JsonElement element = item.get(member);
        return element != null && element.isJsonPrimitive() && element.getAsString().equalsIgnoreCase(value);
    }

    private static boolean contains(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (is(item.getAsJsonObject(), "id", id)) return true;
        }
        return false;
    }

    private static boolean shareCategory(JsonObject hashtag, JsonArray categories) {
        for (JsonElement category : categories) {
            if (contains(hashtag.getAsJsonArray("hashTagCategories"), category.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }
}
