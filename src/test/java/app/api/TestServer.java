package app.api;

import android.os.Looper;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on the port the remote-config defaults name, and waits for answers. */
public final class TestServer {
    public static final int PORT = 8089;

    private TestServer() {
    }

    public static WalletServer start() throws Exception {
        WalletServer server = new WalletServer(PORT);
        server.start();
        return server;
    }

    /** Runs the main looper until every request the app queued has been answered. */
    public static void awaitRequests() throws Exception {
        Field field = VolleyHelper.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(null);
        int[] open = {0};
        await(() -> {
            open[0] = 0;
            queue.cancelAll(request -> ++open[0] < 0);
            return open[0] == 0;
        });
    }

    /** Runs the main looper until the condition holds: Volley answers on the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
