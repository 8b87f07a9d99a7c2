package com.weather.pangea.dal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * The outcome of downloading one tile: its status and, when complete, its data.
 */
public class TileResult<TileDataT> {

    /**
     * COMPLETE carries data; NO_DATA means the server has nothing for the tile; FAILED means the
     * download or parse failed and may be retried.
     */
    public enum Status {
        COMPLETE,
        NO_DATA,
        FAILED
    }

    private final TileDownloadParameters tileDownloaded;
    private final Status status;
    @Nullable
    private final TileDataT tileData;

    public TileResult(TileDownloadParameters tileDownloaded, Status status, @Nullable TileDataT tileData) {
        this.tileDownloaded = tileDownloaded;
        this.status = status;
        this.tileData = tileData;
    }

    /**
     * @return a result with the given status and no data for each of the tiles, in their order
     */
    public static <TileDataT> List<TileResult<TileDataT>> createResultFor(Collection<TileDownloadParameters> tiles,
                                                                          Status status) {
        List<TileResult<TileDataT>> results = new ArrayList<>(tiles.size());
        for (TileDownloadParameters tile : tiles) {
            results.add(new TileResult<>(tile, status, null));
        }
        return results;
    }

    public TileDownloadParameters getTileDownloaded() {
        return tileDownloaded;
    }

    public Status getStatus() {
        return status;
    }

    @CheckForNull
    public TileDataT getTileData() {
        return tileData;
    }

    @Override
    public String toString() {
        return "TileResult{" + tileDownloaded + ", " + status + '}';
    }
}
