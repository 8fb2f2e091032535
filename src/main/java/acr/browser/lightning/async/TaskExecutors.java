/*
 * Keeps one fixed pool of background threads that every caller of getExecutor shares.
 */
package acr.browser.lightning.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background threads that icon loads and feed fetches share.
 */
public final class TaskExecutors {

    /**
     * Two threads, so at most two jobs run at once and the rest wait in the queue; the tests cast
     * this to ThreadPoolExecutor to wait for it to go idle.
     */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    private TaskExecutors() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
