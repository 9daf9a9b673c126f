package com.cloud.zuhao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared test helper. {@link #start()} starts the stand-in server (stubs/server) once per JVM and points
 * api.base.url at it: call it before ApiService is first used (e.g. in @Before). The server is loaded by the
 * system class loader, not by Robolectric's sandbox loaders, so every sandbox reaches the same one.
 */
public final class StandIn {

    private static final String KEY = "stand-in.server";

    public static synchronized Object start() {
        Object server = System.getProperties().get(KEY);
        if (server == null) {
            try {
                Class<?> c = ClassLoader.getSystemClassLoader().loadClass("server.StandInServer");
                server = c.getMethod("start", int.class).invoke(null, 0);
                System.setProperty("api.base.url", (String) c.getMethod("url").invoke(server));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(KEY, server);
        }
        return server;
    }

    /** The code the server last sent by text message to the phone for the purpose (register, forget, bind). */
    public static String sentCode(String purpose, String phone) {
        Object server = start();
        try {
            return (String) server.getClass().getMethod("sentCode", String.class, String.class).invoke(server, purpose, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of a presenter's contract that records the argument of each one-argument call by method name. */
    public static <V> V view(Class<V> contract, Map<String, Object> got) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (proxy, method, args) -> {
                    if (args != null && args.length == 1) {
                        got.put(method.getName(), args[0]);
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                }));
    }

    /** Runs what background threads posted to the (paused) main looper until cond holds or the time is up. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
