/* Stand-in of the rental platform's server: all its data, in memory. The named lists and records of
 * /server/seed.json (stubs/server/seed.json) are read at start; requests change them; every answer reads them. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Store {

    /** The seed's top-level object: lists ("users", "games", "accounts", ...) and records ("version", ...). */
    public final JsonObject data;
    /** Login token -> user id. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** "purpose:phone" -> the code last sent by text message. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by the name they are served under (/files/<name>). */
    public final Map<String, byte[]> files = new HashMap<>();

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first element of the list whose field, read as text, equals value; null when none. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the item to the list with the next free "id" and returns it. */
    public JsonObject add(String list, JsonObject item) {
        int id = 0;
        for (JsonElement e : list(list)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        item.addProperty("id", id + 1);
        list(list).add(item);
        return item;
    }

    /** The user a login token belongs to, or null. */
    public JsonObject sessionUser(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Now, in seconds (the time fields of the beans). */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
