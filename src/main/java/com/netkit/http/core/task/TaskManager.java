package com.netkit.http.core.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs background calls and keeps each one's Future under a key, so it can be looked up or cancelled.
 */
public class TaskManager {

    private static TaskManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * Starts the runnable and registers its Future under key (replacing an earlier one).
     */
    public Future<?> submit(String key, Runnable runnable) {
        Future<?> future = executor.submit(runnable);
        if (key != null) {
            tasks.put(key, future);
        }
        return future;
    }

    /**
     * The Future registered under key, or null.
     */
    public Future getTask(String key) {
        if (key == null) {
            return null;
        }
        return tasks.get(key);
    }
}
