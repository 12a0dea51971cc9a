package com.welsavex.toolbox;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.ApiInterceptor;
import com.welsavex.standin.ApiStandIn;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the web services' stand-in on a free local port and points the app's API
 * client at it; waits for background work to show on the main thread.
 */
public final class StandInServer {
    private StandInServer() {
    }

    public static HttpServer start() throws Exception {
        HttpServer server = ApiStandIn.start(0);
        System.setProperty(ApiInterceptor.SERVER, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
