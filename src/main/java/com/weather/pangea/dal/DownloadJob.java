/*
 * Base class for queue entries in DownloadManager. Jobs are ordered by weight alone, so the
 * PriorityBlockingQueue there hands out the lowest weight first.
 */
package com.weather.pangea.dal;

import io.reactivex.Single;

/**
 * A job from the download queue.
 *
 * @param <ResultT> Result type of the download
 */
public abstract class DownloadJob<ResultT> implements Comparable<DownloadJob<?>> {
    /**
     * Scale factors that subclasses can combine into a weight.
     */
    protected static final int ON_SCREEN_PRIORITY_FACTOR = 10000;
    protected static final int LOD_PRIORITY_FACTOR = 1000;
    private final int weight;

    protected DownloadJob(int weight) {
        this.weight = weight;
    }

    public abstract void download();
    abstract protected Single<ResultT> getResults();

    @Override
    public int compareTo(DownloadJob<?> other) {
        // Compares explicitly instead of subtracting, which avoids int overflow with extreme
        // weights. For example, weight -10 sorts before weight 0.
        if (this.weight < other.weight) {
            return -1;
        }
        if (this.weight > other.weight) {
            return 1;
        }
        return 0;
    }
}
