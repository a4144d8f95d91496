package com.belmedor.tmbus;

import android.os.Looper;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server at UrlApi's address, and waiting for the app's asynchronous work. */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    /**
     * The stand-in server, started once per test JVM: at the setting tmbus.server when given, else on a free
     * loopback port that the setting then names. Call it before the app first reads UrlApi.
     */
    public static synchronized StandInServer get() {
        if (server == null) {
            String url = System.getProperty("tmbus.server");
            server = StandInServer.start(url == null ? 0 : URI.create(url).getPort());
            System.setProperty("tmbus.server", server.url());
        }
        return server;
    }

    /** Begins signed in as a user of the server's data, as the start command's start.user does. */
    public static void signIn(String phone) throws Exception {
        Start.Screen.signIn(get(), phone);
    }

    /** ButterKnife takes one tap a frame through a static flag, which a test that ends mid-frame leaves off: on again. */
    public static void allowTaps() throws Exception {
        java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
    }

    /** Runs the main looper, its clock in step, until the condition holds or ms have passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
