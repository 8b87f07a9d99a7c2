/*
 * Adapts a TileRetriever to the TileDownloader interface. download() fetches all requested tiles
 * in one call and passes each result to the observer, and prefetch() hands its commands straight
 * to the retriever.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observer;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

class DefaultTileDownloader<TileDataT> implements TileDownloader<TileDataT> {
    private static final String TAG = "DefaultTileDownloader";

    private final TileRetriever<TileDataT> tileRetriever;

    DefaultTileDownloader(TileRetriever<TileDataT> tileRetriever) {
        this.tileRetriever = Preconditions.checkNotNull(tileRetriever, "tileRetriever cannot be null");
    }

    @Override
    public void download(List<TileDownloadParameters> tileRequests, Observer<TileResult<TileDataT>> results) {
        Collection<TileResult<TileDataT>> tileResults;
        try {
            tileResults = tileRetriever.fetch(tileRequests);
        } catch (IOException | ValidationException e) {
            LogUtil.e(TAG, "Failed to retrieve tiles", e);
            tileResults = TileResult.createResultFor(tileRequests, TileResult.Status.FAILED);
        }

        // Only onNext is called here; completion and errors are never signalled to the observer by
        // this method.
        for (TileResult<TileDataT> tileResult : tileResults) {
            results.onNext(tileResult);
        }
    }

    @Override
    public void prefetch(List<TileDownloadParameters> prefetchCommands) {
        // Nothing is caught here, unlike in download().
        tileRetriever.prefetch(prefetchCommands);
    }
}
