/*
 * Runs tasks on one process-wide cached pool that makes threads on demand and reuses idle ones;
 * nothing here shuts it down.
 */
package com.alroto.textstickertool.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads.
 */
public class ThreadPools {

    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public static void runOnCachedPool(Runnable runnable) {
        CACHED_POOL.execute(runnable);
    }
}
