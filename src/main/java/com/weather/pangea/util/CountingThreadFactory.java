package com.weather.pangea.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates daemon threads named after a prefix and a running count, such as "PangeaTileDownload-2",
 * at the given thread priority.
 */
public class CountingThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();
    private final String prefix;
    private final int priority;

    public CountingThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    public CountingThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        thread.setPriority(priority);
        return thread;
    }
}
