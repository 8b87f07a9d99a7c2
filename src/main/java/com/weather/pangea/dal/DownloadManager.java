/*
 * Runs queued download jobs in priority order on a fixed number of worker loops, driven by Android
 * lifecycle events. ON_CREATE starts the loops, ON_STOP pauses them, ON_START resumes them and
 * ON_DESTROY shuts the executor down. download() enqueues a job and returns the job's Single,
 * which removes the job from the queue when it is disposed. Each worker blocks on the queue, waits
 * while paused, tags its socket traffic and then runs the job on its own thread.
 */
package com.weather.pangea.dal;

import android.net.TrafficStats;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weather.pangea.internal.LogUtil;

import io.reactivex.Single;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

public class DownloadManager implements LifecycleObserver {
    /**
     * Applied through TrafficStats to each worker thread before it runs a job.
     */
    public static final int SOCKET_TAG = 11022017;
    private static final String TAG = "DownloadManager";

    private final BlockingQueue<DownloadJob<?>> downloadQueue;
    private final int downloadThreadCount;
    private final ExecutorService downloadExecutorService;
    /**
     * Makes start() run only once, even though DownloadManagerBuilder calls it directly and the
     * ON_CREATE event can call it again.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * Guards isPaused; pause() sets it, and resume() clears it and wakes the waiting workers.
     */
    private final Object pauseLock = new Object();
    private boolean isPaused;

    DownloadManager(final DownloadManagerBuilder downloadManagerBuilder) {

        this.downloadThreadCount = downloadManagerBuilder.getMaxActiveDownloads();
        this.downloadExecutorService = downloadManagerBuilder.getExecutorService();
        this.downloadQueue = new PriorityBlockingQueue<>();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void start() {
        LogUtil.d(TAG, "start");

        if(!started.compareAndSet(false, true)) {
            return;
        }
        synchronized (pauseLock) {
            isPaused = false;
        }

        // Submits one endless loop per allowed download. destroy() uses shutdownNow, which
        // interrupts the loops; take() or wait() then throws, and restoring the interrupt flag
        // lets the thread end.
        for (int i = 0; i < downloadThreadCount; i++) {
            downloadExecutorService.execute(() -> {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        downloadNext();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        downloadExecutorService.shutdownNow();
        LogUtil.d(TAG, "destroy");
    }

    public <ResultT> Single<ResultT> download(final DownloadJob<ResultT> job) {
        checkNotNull(job, "job cannot be null");
        downloadQueue.add(job);
        // Disposing removes the job only if no worker has taken it yet; once it has been taken,
        // the removal has no effect.
        return job.getResults().doOnDispose(() -> downloadQueue.remove(job));
    }

    private void downloadNext() throws InterruptedException {
        // 1. Take tile from priority queue
        DownloadJob<?> downloadJob = downloadQueue.take();

        // The pause check comes after take(), so a worker that takes a job while paused holds that
        // job here until resume().
        synchronized (pauseLock) {
            while (isPaused) {
                pauseLock.wait();
            }
        }

        // 2. Tag this thread's socket traffic
        TrafficStats.setThreadStatsTag(SOCKET_TAG);

        // 3. Download
        downloadJob.download();
    }

    /**
     * Sets the flag only; any job already running carries on to the end.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void pause() {
        synchronized (pauseLock) {
            isPaused = true;
        }
        LogUtil.d(TAG, "pause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void resume() {
        LogUtil.d(TAG, "resume");
        synchronized (pauseLock) {
            isPaused = false;
            pauseLock.notifyAll();
        }
    }
}
