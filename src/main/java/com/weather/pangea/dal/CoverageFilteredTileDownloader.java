/*
 * Sits in front of another TileDownloader and asks a TileCoverageRetriever, request by request,
 * whether the coverage of that request's product and download unit holds the tile. Covered
 * requests keep their order and are forwarded as one batch with the caller's observer. Uncovered
 * ones are answered before that batch is passed on. Prefetch applies the same check but drops
 * uncovered commands silently.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

/**
 * Passes on only the tiles the product's coverage holds; the others get a NO_DATA result without
 * a request. A coverage that cannot be fetched counts as covering every tile, so the download
 * itself reports any failure.
 */
class CoverageFilteredTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    private static final String TAG = "CoverageFilteredTileDownloader";
    private final TileCoverageRetriever coverageRetriever;
    private final TileDownloader<TileDataT> downloader;

    CoverageFilteredTileDownloader(TileCoverageRetriever coverageRetriever, TileDownloader<TileDataT> downloader) {
        this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
        this.downloader = Preconditions.checkNotNull(downloader, "downloader cannot be null");
    }

    @Override
    public void download(List<TileDownloadParameters> tileRequests, Observer<TileResult<TileDataT>> results) {
        List<TileDownloadParameters> covered = new ArrayList<>(tileRequests.size());
        for (TileDownloadParameters request : tileRequests) {
            // isCovered makes one coverage fetch per request, so a list of n tiles means n fetch
            // calls before any download begins.
            if (isCovered(request)) {
                covered.add(request);
            } else {
                results.onNext(new TileResult<>(request, TileResult.Status.NO_DATA, null));
            }
        }
        // Skipping an empty batch means a list with no covered tile produces only NO_DATA results
        // and no call to the wrapped downloader.
        if (!covered.isEmpty()) {
            downloader.download(covered, results);
        }
    }

    @Override
    public void prefetch(List<TileDownloadParameters> prefetchCommands) {
        List<TileDownloadParameters> covered = new ArrayList<>(prefetchCommands.size());
        for (TileDownloadParameters command : prefetchCommands) {
            if (isCovered(command)) {
                covered.add(command);
            }
        }
        if (!covered.isEmpty()) {
            downloader.prefetch(covered);
        }
    }

    private boolean isCovered(TileDownloadParameters parameters) {
        // The coverage request pairs the product info with the download unit. Each tile is checked
        // against the coverage of its own unit.
        try {
            return coverageRetriever.fetch(new CoverageRequest(parameters.getProductInfo(),
                    parameters.getProductDownloadUnit())).isCovered(parameters.getTile());
        } catch (IOException | ValidationException e) {
            LogUtil.w(TAG, "Unable to fetch coverage for %s, downloading anyway", parameters);
            return true;
        }
    }
}
