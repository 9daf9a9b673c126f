/* Stand-in of the rental platform's server: a plain HTTP server on the JDK, on 127.0.0.1 only.
 * It answers POST /api/<UrlConstant method name> with JSON in the beans' shapes, from an in-memory Store
 * seeded from /server/seed.json, and GET /files/<name> with an uploaded file. Each area of endpoints is a class
 * with a register(Map) method. */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** One endpoint: answers the call, or throws Call.refuse(...). */
    public interface Handler {
        JsonObject answer(Call call);
    }

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        AccountApi.register(handlers);
        MoneyApi.register(handlers);
        OwnerApi.register(handlers);
        BrowseApi.register(handlers);
        SettingsApi.register(handlers);
        OwnerOrdersApi.register(handlers);
        RenterOrdersApi.register(handlers);
        CouponApi.register(handlers);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/files/", this::serveFile);
        http.start();
    }

    /** Starts on the given port, or on a free one for 0. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent by text message to this phone for this purpose (register, forget, bind), for tests. */
    public String sentCode(String purpose, String phone) {
        return store.codes.get(purpose + ":" + phone);
    }

    /** For tests: adds the item (a JSON object) to the store's named list and returns its id. */
    public int add(String list, String json) {
        synchronized (store) {
            return store.add(list, JsonParser.parseString(json).getAsJsonObject()).get("id").getAsInt();
        }
    }

    /** For tests: the payment service's notice that the recharge order (its businessId) was paid; it credits the balance. */
    public void markPaid(String businessId) {
        synchronized (store) {
            MoneyApi.paid(store, businessId);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        Handler handler = handlers.get(method);
        int status = 200;
        byte[] body;
        if (handler == null) {
            status = 404;
            body = ("no such method: " + method).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            try {
                synchronized (store) {
                    answer = handler.answer(new Call(method, store, exchange));
                }
            } catch (Call.Refused refused) {
                answer = new JsonObject();
                answer.addProperty("result", refused.result);
                answer.addProperty("info", refused.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = new JsonObject();
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /files/<name>: an uploaded file (SettingsApi uploadImages). */
    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (store) {
            body = store.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Runs alone: optional port argument (default: a free one); prints the URL and keeps running. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + server.url());
    }
}
