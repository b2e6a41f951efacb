package ru;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.ixtero.RestRepository;
import stub.salon.SalonServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once for the test JVM, and a wait that runs the main looper.
 */
public final class TestEnv {

    private static SalonServer server;

    private TestEnv() {
    }

    public static synchronized SalonServer server() {
        if (server == null) {
            server = SalonServer.start(0);
            System.setProperty(RestRepository.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
