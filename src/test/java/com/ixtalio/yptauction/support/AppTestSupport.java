package com.ixtalio.yptauction.support;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;
import org.junit.Before;
import ypt.server.ReplacementServer;
import ypt.server.Store;

/** Starts the server's replacement (once) and points the app at it; waits for answers. */
public abstract class AppTestSupport {
    protected ReplacementServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.startForTests();
        store = server.store;
    }

    /** Runs the main looper until the condition holds (HTTP answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(getMainLooper()).idle();
    }
}
