package com.weather.pangea.dal;

import java.util.List;

import io.reactivex.Observer;

/**
 * Downloads a batch of tiles, giving one result per tile to the observer.
 */
interface TileDownloader<TileDataT> {

    void download(List<TileDownloadParameters> tileRequests, Observer<TileResult<TileDataT>> results);

    void prefetch(List<TileDownloadParameters> prefetchCommands);
}
