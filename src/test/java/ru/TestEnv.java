package ru;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.Random;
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

    /** Calls the stand-in's REST API directly (e.g. to book for a test's phone): the answer's body. */
    public static String http(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return new String(answer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A phone number no other test uses: 10 digits starting with 97. */
    public static String freshPhone() {
        return String.format(Locale.ROOT, "97%08d", new Random().nextInt(100_000_000));
    }

    /** The fragment in the activity's R.id.container. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks the view, then runs the main looper once (ButterKnife takes one click per turn). */
    public static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    public static void type(FragmentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
