/*
 * Test helper that starts one StandInServer per JVM and drives it through reflection. start loads
 * the server through the system class loader and keeps the instance in the JVM-wide system
 * properties, so every Robolectric sandbox, each with its own loaders, finds the same object. The
 * other helpers call start first and then invoke the server's methods by name. loginNewUser
 * combines add, a LoginPresenter with a recording proxy view, and idleUntil to leave the app
 * logged in.
 */
package com.cloud.zuhao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared test helper. {@link #start()} starts the stand-in server (stubs/server) once per JVM and points
 * api.base.url at it: call it before ApiService is first used (e.g. in @Before). The server is loaded by the
 * system class loader, not by Robolectric's sandbox loaders, so every sandbox reaches the same one.
 */
public final class StandIn {

    /**
     * This key stores the server object itself, not a string.
     */
    private static final String KEY = "stand-in.server";

    public static synchronized Object start() {
        Object server = System.getProperties().get(KEY);
        if (server == null) {
            try {
                // Naming the class in source would load a separate copy through the sandbox's
                // loader, so it is looked up by name on the system loader instead.
                Class<?> c = ClassLoader.getSystemClassLoader().loadClass("server.StandInServer");
                server = c.getMethod("start", int.class).invoke(null, 0);
                // api.base.url is set only on the first start; later calls leave the property as
                // it is.
                System.setProperty("api.base.url", (String) c.getMethod("url").invoke(server));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The server is stored only after the URL is set. A failing start throws
            // IllegalStateException and stores nothing, so the next call tries again.
            System.getProperties().put(KEY, server);
        }
        return server;
    }

    /** The code the server last sent by text message to the phone for the purpose (register, forget, bind). */
    public static String sentCode(String purpose, String phone) {
        Object server = start();
        try {
            // Each helper looks the method up on the server's own class, because the server's type
            // can't be used directly here.
            return (String) server.getClass().getMethod("sentCode", String.class, String.class).invoke(server, purpose, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the item (a JSON object) to the server's named list (e.g. "users", "orders") and returns its id. */
    public static int add(String list, String json) {
        Object server = start();
        try {
            return (Integer) server.getClass().getMethod("add", String.class, String.class).invoke(server, list, json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tells the server what the payment service would: the recharge order (its businessId) was paid. */
    public static void markPaid(String businessId) {
        Object server = start();
        try {
            server.getClass().getMethod("markPaid", String.class).invoke(server, businessId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A row of the server's store (its JsonObject). */
    public static Object found(String list, String field, Object value) throws Exception {
        Object server = start();
        Object store = server.getClass().getField("store").get(server);
        return store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(store, list, field, value);
    }

    /** Sets a number field of the row of the server's store with this id. */
    public static void set(String list, int id, String field, Number value) throws Exception {
        Object row = found(list, "id", id);
        // addProperty writes the number onto that same row object found in the store.
        row.getClass().getMethod("addProperty", String.class, Number.class).invoke(row, field, value);
    }

    /**
     * Adds a user with this phone, the password "secret1" and this balance to the server, and logs the app in as
     * them through LoginPresenter (the token is stored as LoginActivity stores it). Returns the user's id.
     */
    public static int loginNewUser(String phone, double money) throws InterruptedException {
        // The balance goes in as a JSON number built from the double, such as 50.0, and isRealName
        // and isCancellation are fixed at 2 and 0.
        int id = add("users", "{\"username\":\"" + phone + "\",\"nickname\":\"用户\",\"phone\":\"" + phone
                + "\",\"password\":\"secret1\",\"head\":\"\",\"money\":" + money + ",\"isRealName\":2,\"isCancellation\":0}");
        Map<String, Object> got = new HashMap<>();
        LoginPresenter login = new LoginPresenter();
        // The proxy records each one-argument callback, so the argument of handleUserLogin lands
        // in got under that name.
        login.attachV(view(LoginContract.class, got));
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", "secret1");
        login.numberLogin(params);
        // The login result is posted to the main looper, which Robolectric keeps paused, so the
        // looper is idled until the callback is recorded, for up to 5000 ms.
        idleUntil(() -> got.containsKey("handleUserLogin"), 5000);
        SharedConstant.putUserInfoBean((UserInfoBean) got.get("handleUserLogin"));
        return id;
    }

    /** A view of a presenter's contract that records the argument of each one-argument call by method name. */
    public static <V> V view(Class<V> contract, Map<String, Object> got) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (proxy, method, args) -> {
                    // Calls with no arguments or with several arguments are not recorded, and a
                    // repeated method name overwrites the earlier argument.
                    if (args != null && args.length == 1) {
                        got.put(method.getName(), args[0]);
                    }
                    // Methods that return int get 0 and all other methods get null.
                    return method.getReturnType() == int.class ? 0 : null;
                }));
    }

    /** Runs what background threads posted to the (paused) main looper until cond holds or the time is up. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before each pass; between checks, pending tasks are run and the
        // thread sleeps 10 ms.
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs even when cond already held, so tasks posted in the meantime still
        // run.
        shadowOf(getMainLooper()).idle();
    }
}
