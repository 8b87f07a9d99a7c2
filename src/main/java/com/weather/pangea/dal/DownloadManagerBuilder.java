/*
 * Configures and creates a DownloadManager. The maximum number of active downloads defaults to the
 * value in PangeaConfig, and the executor can be supplied. build() creates a fixed thread pool if
 * no executor was given, starts the manager's workers and registers the manager as a lifecycle
 * observer.
 */
package com.weather.pangea.dal;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CountingThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.CheckForNull;

/**
 * Builder for {@link DownloadManager}.
 */
public class DownloadManagerBuilder {

    private final PangeaConfig config;

    private int maxActiveDownloads;

    @CheckForNull
    private ExecutorService executorService;

    public DownloadManagerBuilder(PangeaConfig config) {
        this.config = Preconditions.checkNotNull(config, "config cannot be null");
        // Default taken from the config; setMaxActiveDownloads can replace it before build().
        this.maxActiveDownloads = config.getMaxActiveDownloads();
    }

    int getMaxActiveDownloads() {
        return maxActiveDownloads;
    }

    /**
     * No range check here. If build() creates the pool itself, Executors.newFixedThreadPool throws
     * IllegalArgumentException for a value of zero or less.
     */
    public DownloadManagerBuilder setMaxActiveDownloads(final int maxActiveDownloads) {
        this.maxActiveDownloads = maxActiveDownloads;
        return this;
    }

    @CheckForNull
    ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * The manager submits maxActiveDownloads loops, and each loop holds a thread until it is
     * interrupted. With a supplied executor that has fewer threads, some loops wait for a free
     * thread.
     */
    public DownloadManagerBuilder setExecutorService(final ExecutorService executorService) {
        this.executorService = executorService;
        return this;
    }

    public DownloadManager build() {
        if (executorService == null) {
            // The pool has exactly as many threads as there are worker loops, so every loop gets
            // its own thread.
            executorService = Executors.newFixedThreadPool(maxActiveDownloads,
                    new CountingThreadFactory("PangeaTileDownload",
                            3));
        }

        DownloadManager downloadManager = new DownloadManager(this);
        // Starts the workers before the manager is attached, so a later ON_CREATE event does
        // nothing because of the guard in start().
        downloadManager.start();

        config.attachLifecycleObserver(downloadManager);

        return downloadManager;
    }
}
