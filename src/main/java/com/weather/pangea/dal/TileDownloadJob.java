/*
 * Runs one batch of tile requests through a TileDownloader as a DownloadJob. download passes an
 * observer that collects each tile result into a list, then completes the SingleSubject with that
 * list; getResults exposes the subject to subscribers.
 */
package com.weather.pangea.dal;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

/**
 * A queued download of a batch of tiles; its result is the list of tile results.
 */
class TileDownloadJob<TileDataT> extends DownloadJob<List<TileResult<TileDataT>>> {

    private final TileDownloader<TileDataT> downloader;
    private final List<TileDownloadParameters> requests;
    private final SingleSubject<List<TileResult<TileDataT>>> results = SingleSubject.create();

    TileDownloadJob(TileDownloader<TileDataT> downloader, List<TileDownloadParameters> requests, int weight) {
        super(weight);
        this.downloader = downloader;
        this.requests = requests;
    }

    @Override
    public void download() {
        // Sized to the request count, since the downloader gives one result per tile.
        final List<TileResult<TileDataT>> collected = new ArrayList<>(requests.size());
        try {
            downloader.download(requests, new Observer<TileResult<TileDataT>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(TileResult<TileDataT> result) {
                    collected.add(result);
                }

                @Override
                public void onError(Throwable e) {
                    // A SingleSubject keeps only its first terminal event, so once onError has
                    // run, the onSuccess after the download call is ignored.
                    results.onError(e);
                }

                @Override
                public void onComplete() {
                }
            });
            // Success is signalled as soon as download returns, so the downloader must emit its
            // results synchronously; results emitted later would not be in the list.
            results.onSuccess(collected);
        } catch (RuntimeException e) {
            // A RuntimeException from the downloader fails the whole batch rather than escaping
            // download.
            results.onError(e);
        }
    }

    @Override
    protected Single<List<TileResult<TileDataT>>> getResults() {
        return results;
    }
}
