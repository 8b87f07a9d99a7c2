/*
 * Wraps another TileDownloader and filters requests by whether the tile's bounds intersect the
 * product's coverage bounds. Requests outside get their NO_DATA result on the caller's observer at
 * once. The rest go to the wrapped downloader as one batch, in their original order, with the same
 * observer.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

/**
 * Passes on only the tiles that meet the product's coverage bounds; the others get a NO_DATA
 * result without a request.
 */
class BoundingBoxFilteredTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    private final TileDownloader<TileDataT> downloader;

    BoundingBoxFilteredTileDownloader(TileDownloader<TileDataT> downloader) {
        this.downloader = Preconditions.checkNotNull(downloader, "downloader cannot be null");
    }

    @Override
    public void download(List<TileDownloadParameters> tileRequests, Observer<TileResult<TileDataT>> results) {
        // Sized for the case where every request is inside.
        List<TileDownloadParameters> inside = new ArrayList<>(tileRequests.size());
        for (TileDownloadParameters request : tileRequests) {
            if (isInside(request)) {
                inside.add(request);
            } else {
                results.onNext(new TileResult<>(request, TileResult.Status.NO_DATA, null));
            }
        }
        // The wrapped downloader never receives an empty list from here. If every tile is outside,
        // the observer sees only NO_DATA results.
        if (!inside.isEmpty()) {
            downloader.download(inside, results);
        }
    }

    @Override
    public void prefetch(List<TileDownloadParameters> prefetchCommands) {
        List<TileDownloadParameters> inside = new ArrayList<>(prefetchCommands.size());
        for (TileDownloadParameters command : prefetchCommands) {
            if (isInside(command)) {
                inside.add(command);
            }
        }
        // Prefetch has no result channel, so commands outside the bounds are dropped without
        // notice.
        if (!inside.isEmpty()) {
            downloader.prefetch(inside);
        }
    }

    private static boolean isInside(TileDownloadParameters parameters) {
        return parameters.getTile().getBounds()
                .intersects(parameters.getProductInfo().getMetaData().getCoverageBounds());
    }
}
