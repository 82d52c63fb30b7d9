package com.jalrabex.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.jalrabex.store.models.SessionModel;
import com.jalrabex.store.server.StoreServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in store server for a test, and waits for the app's calls to it.
 */
public final class TestServer {
    /**
     * Used only to pause between rounds of await; nothing here notifies it, so each wait lasts its
     * full 10 ms.
     */
    private static final Object LOCK = new Object();
    private static StoreServer server;

    private TestServer() {
    }

    /**
     * A fresh server with freshly seeded data on a free port; MyConfig points the app at it.
     */
    public static StoreServer start() {
        // Closes any server and queue left by an earlier test before the port and URL change.
        stop();
        // Port 0 lets the system choose a free port; port() reads the one chosen.
        server = new StoreServer(0);
        server.start();
        MyConfig.URL = "http://127.0.0.1:" + server.port() + "/";
        // Derived from URL, so it must be set after it.
        MyConfig.CLOUDINARY_DEFAULT = MyConfig.URL + "images/";
        return server;
    }

    /**
     * Stops the server and drops the app's request queue, so the next test starts with none.
     */
    public static void stop() {
        if (GsonRequest.queue != null) {
            GsonRequest.queue.stop();
            // With the queue null, inFlight counts zero until the app makes a request again.
            GsonRequest.queue = null;
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Logs the user with this mobile number in through the server's OTP endpoints and stores the
     * session, as the login page does.
     */
    public static void login(String mno) {
        post("customer-login/generate_login_otp", "mno=" + mno);
        // Needs start() first, as server is null otherwise. The OTP read here is the one the
        // generate call just stored.
        String session = post("customer-login/verify_login_otp", "mno=" + mno + "&otp=" + server.lastOtp(mno));
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(new Gson().fromJson(session, SessionModel.class));
    }

    private static String post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(MyConfig.URL + path).openConnection();
            // Turning on output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // Reading the answer is what sends the request; an error status throws IOException,
            // which becomes a test failure.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, where Volley delivers answers, until done holds; fails after about
     * 10 s. Rounds are counted rather than the clock read, as Robolectric may stand in for it.
     */
    public static void await(BooleanSupplier done) {
        // 1001 rounds with a 10 ms pause between them gives the roughly 10 s limit; done is
        // checked after every idle, the last included.
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (round == 1000) {
                throw new AssertionError("Timed out waiting for the server's answer");
            }
            synchronized (LOCK) {
                try {
                    LOCK.wait(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before failing, so the runner can still see it.
                    Thread.currentThread().interrupt();
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Waits until every request the app made has been answered and its answer delivered.
     */
    public static void idle() {
        await(() -> inFlight() == 0);
    }

    private static int inFlight() {
        RequestQueue queue = GsonRequest.queue;
        int[] count = {0};
        if (queue != null) {
            // cancelAll visits every unfinished request; answering false cancels none of them.
            queue.cancelAll(request -> {
                count[0]++;
                return false;
            });
        }
        return count[0];
    }
}
