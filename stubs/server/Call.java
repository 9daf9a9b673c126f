/* Stand-in of the rental platform's server: one request as the handlers see it, and the answer helpers.
 * Bodies as the app's Retrofit interface sends them: form fields (@FieldMap), a JSON body (@Body),
 * multipart parts (@PartMap, files by file name), or nothing. The caller is known by the token header. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {

    public static final Gson GSON = new Gson();
    /** Rows per page of every paged list (the app sends only currentPage, from 1). */
    public static final int PAGE_SIZE = 10;

    public final String method;
    public final Store store;
    /** The token header, "" when logged out. */
    public final String token;
    /** Form fields (and the text parts of a multipart body). */
    public final Map<String, String> form = new HashMap<>();
    /** The JSON body, or null. */
    public JsonObject json;
    /** The files of a multipart body, by file name, in the order of the parts. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** This server's URL as the caller reached it, e.g. http://127.0.0.1:8080/ */
    public final String url;

    Call(String method, Store store, HttpExchange exchange) {
        this.method = method;
        this.store = store;
        String header = exchange.getRequestHeaders().getFirst("token");
        token = header == null ? "" : header;
        url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try {
            body = exchange.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.US_ASCII).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (type.startsWith("application/json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/form-data")) {
            readParts(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** The body is read as ISO-8859-1 so that each char is one byte of the original. */
    private void readParts(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(split < 0 ? "" : part.substring(0, split));
            if (!m.find()) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                files.put(m.group(2), content);
            } else {
                form.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** A form field, "" when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int absent) {
        String value = param(name);
        return value.isEmpty() ? absent : Integer.parseInt(value);
    }

    /** The logged-in caller (an element of the store's "users"); refuses "请先登录" when there is none. */
    public JsonObject user() {
        JsonObject user = store.sessionUser(token);
        if (user == null) {
            throw refuse("请先登录");
        }
        return user;
    }

    /** The page that `currentPage` (from 1, default 1) asks for, PAGE_SIZE rows. */
    public JsonArray page(JsonArray all) {
        int from = (intParam("currentPage", 1) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** {"result":1,"info":info} */
    public static JsonObject ok(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("info", info);
        return answer;
    }

    /** {"result":1,"info":info,"data":data}; data is a JsonElement, a map or any object Gson writes. */
    public static JsonObject ok(String info, Object data) {
        JsonObject answer = ok(info);
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    /** Throw it: the answer is {"result":0,"info":reason}. */
    public static Refused refuse(String reason) {
        return new Refused(0, reason);
    }

    /** Throw it: the answer is {"result":result,"info":reason}, for the codes the app tells apart (100, 1002). */
    public static Refused refuse(int result, String reason) {
        return new Refused(result, reason);
    }

    public static class Refused extends RuntimeException {
        final int result;

        Refused(int result, String reason) {
            super(reason);
            this.result = result;
        }
    }
}
