package com.weather.pangea.dal;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Fetches the data of a batch of tiles.
 */
public interface TileRetriever<TileDataT> {

    Collection<TileResult<TileDataT>> fetch(List<TileDownloadParameters> tilesToDownload)
            throws IOException, ValidationException;

    /**
     * Asks for the tiles ahead of need, so a cache can hold them; nothing is returned.
     */
    void prefetch(List<TileDownloadParameters> tilesToFetch);
}
