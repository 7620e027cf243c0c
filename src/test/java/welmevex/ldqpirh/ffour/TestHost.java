package welmevex.ldqpirh.ffour;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * The host's part for the start command and the tests: the databases folder a device has, the
 * API stand-in on a free local port, and waiting on the main looper for answers from other threads.
 */
public final class TestHost {

    private TestHost() {
    }

    /** A fresh install: the folder exists and data.db is copied anew from the assets. */
    public static void databases() {
        // The folder sits where an installed app keeps its databases, built from the application
        // id.
        File folder = new File("/data/data/" + BuildConfig.APPLICATION_ID + "/databases");
        folder.mkdirs();
        // No earlier copy is left, so each run starts as a fresh install.
        new File(folder, "data.db").delete();
    }

    /** Serves the API stand-in and points the app at it; a port with nothing behind it when down. */
    public static HttpServer api() throws IOException {
        // Port 0 binds a free port, and the URL below uses the port actually bound.
        HttpServer server = ApiServer.start(0);
        // ApiServer matches requests by the end of the path, so the /m/ prefix needs no handler of
        // its own.
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        return server;
    }

    /** Runs the main looper, in real and looper time, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds give 20 s of looper time and at least 10 s of real sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
