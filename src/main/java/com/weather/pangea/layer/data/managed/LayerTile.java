package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;

/**
 * A tile a layer shows: where it is and which product and time it holds.
 *
 * @param <DataT> the type of the tile's data
 */
public class LayerTile<DataT> {

    private final Tile coordinate;
    private final ProductDownloadUnit downloadUnit;

    public LayerTile(Tile coordinate, ProductDownloadUnit downloadUnit) {
        this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        this.downloadUnit = Preconditions.checkNotNull(downloadUnit, "downloadUnit cannot be null");
    }

    public Tile getCoordinate() {
        return coordinate;
    }

    public ProductDownloadUnit getDownloadUnit() {
        return downloadUnit;
    }
}
