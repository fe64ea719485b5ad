/*
 * One process-wide cached pool runs the submitted tasks, making a thread when none is idle and
 * reusing idle ones, so tasks may run in parallel and in any order.
 */
package com.talvaro.dev.libs.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a shared pool of threads.
 */
public class ThreadPoolUtils {

    private static final ThreadPoolUtils instance = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolUtils getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
