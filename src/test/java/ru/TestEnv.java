package ru;

import android.arch.lifecycle.LiveData;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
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

import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.enums.NetworkStatus;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.UserInfo;
import ru.ixtero.model.sign.request.ActivateByPhoneRequest;
import ru.ixtero.model.sign.request.RegisterByPhoneResponse;
import ru.ixtero.model.sign.response.ActivateDevice;
import stub.salon.SalonServer;

import static org.junit.Assert.assertEquals;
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

    /** The centred title that the app's ToolBar adds to itself. */
    public static String title(ViewGroup bar) {
        for (int i = 0; ; i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
    }

    public static void type(FragmentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The answer of one of the app's RestRepository calls, which must succeed. */
    @SuppressWarnings("unchecked")
    public static <T> T value(LiveData<ObjectResponse> data) {
        ObjectResponse[] last = new ObjectResponse[1];
        data.observeForever(response -> last[0] = response);
        waitFor(() -> last[0].getNetworkStatus() != NetworkStatus.LOADING);
        assertEquals(last[0].getErrorMessage(), NetworkStatus.SUCCESS, last[0].getNetworkStatus());
        return (T) last[0].getObject();
    }

    /** Signs the phone up at the stand-in (PIN from its log) and stores the user as VerifyPinFragment does. */
    public static void storeUser(String phone) {
        RestRepository rest = RestRepository.getInstance();
        RegisterByPhoneResponse register = new RegisterByPhoneResponse();
        register.setPhone(phone);
        register.setName("Ника");
        register.setEmail("nika@example.com");
        value(rest.registerByPhone(phone, register));
        ActivateByPhoneRequest activate = new ActivateByPhoneRequest();
        activate.setPhone(phone);
        activate.setCode(server().pinFor(phone));
        ActivateDevice device = value(rest.activateByPhone(phone, activate));
        UserEntity key = new UserEntity();
        key.setUserKey(device.getMessage().getXUSERKEY());
        UserInfo info = value(rest.getUserInfo(key));
        info.setDeviceId(phone);
        boolean[] stored = {false};
        DataRepository.getInstance().insertAllUserDataSignIn(info, user -> stored[0] = true);
        waitFor(() -> stored[0]);
    }
}
