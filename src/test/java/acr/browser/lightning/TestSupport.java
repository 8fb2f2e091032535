/*
 * Gives the tests a local HTTP server that serves fixed bytes per path, and a wait that drains the
 * app's shared pool. The wait then runs the main looper, so callbacks posted by background work,
 * such as onGamesLoaded, are delivered before the test asserts.
 */
package acr.browser.lightning;

import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.async.TaskExecutors;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A local HTTP server for the tests, and a wait for the app's background work.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Serves each path's bytes on 127.0.0.1:port (0 for any free port); other paths answer 404. */
    public static HttpServer serve(int port, Map<String, byte[]> files) throws Exception {
        // Bound to the loopback address only; a backlog of 0 leaves the queue length to the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The root context matches every path, so the map decides between 200 and 404.
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body, which the 404 case needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Waits until the shared background threads are idle, then runs what they posted. */
    public static void finishBackgroundWork() throws InterruptedException {
        // The cast holds because the pool comes from newFixedThreadPool.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutors.getExecutor();
        // Waits at most 10 seconds, so a hung fetch cannot block a test forever.
        long end = System.currentTimeMillis() + 10000;
        // Both running tasks and queued ones count as unfinished.
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs what background tasks posted to the main looper, such as the feed result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
