package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits tile requests into download jobs. Requests the aggregate function maps to equal keys go
 * into one job, so a server that sends several tiles at once gets them in one request; the
 * identity function gives one job per tile.
 */
class TileDownloadJobFactory<TileDataT> {

    private final TileDownloader<TileDataT> downloader;
    private final Function<? super TileDownloadParameters, ?> aggregateFunction;

    TileDownloadJobFactory(TileDownloader<TileDataT> downloader,
                           Function<? super TileDownloadParameters, ?> aggregateFunction) {
        this.downloader = Preconditions.checkNotNull(downloader, "downloader cannot be null");
        this.aggregateFunction = Preconditions.checkNotNull(aggregateFunction, "aggregateFunction cannot be null");
    }

    List<TileDownloadJob<TileDataT>> createJobs(Collection<TileDownloadParameters> requests, int weight) {
        List<TileDownloadJob<TileDataT>> jobs = new ArrayList<>();
        for (List<TileDownloadParameters> group : aggregate(requests)) {
            jobs.add(new TileDownloadJob<>(downloader, group, weight));
        }
        return jobs;
    }

    void prefetch(Collection<TileDownloadParameters> requests) {
        for (List<TileDownloadParameters> group : aggregate(requests)) {
            downloader.prefetch(group);
        }
    }

    private Collection<List<TileDownloadParameters>> aggregate(Collection<TileDownloadParameters> requests) {
        Map<Object, List<TileDownloadParameters>> groups = new LinkedHashMap<>();
        for (TileDownloadParameters request : requests) {
            Object key = aggregateFunction.apply(request);
            List<TileDownloadParameters> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(request);
        }
        return groups.values();
    }
}
