package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A tile a layer shows: where it is, which products and time it holds, and how far it got: loaded
 * (with its data, which may be null when the server had none), failed, or added to the renderer.
 * Two layer tiles are equal when their place and download unit are.
 *
 * @param <DataT> the type of the tile's data
 */
public class LayerTile<DataT> {

    private final Tile coordinate;
    private final TileDownloadUnit downloadUnit;
    @Nullable
    private volatile DataT data;
    private volatile boolean loaded;
    private volatile boolean failed;
    private volatile boolean added;

    public LayerTile(Tile coordinate, TileDownloadUnit downloadUnit) {
        this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        this.downloadUnit = Preconditions.checkNotNull(downloadUnit, "downloadUnit cannot be null");
    }

    public Tile getCoordinate() {
        return coordinate;
    }

    public TileDownloadUnit getDownloadUnit() {
        return downloadUnit;
    }

    @CheckForNull
    public DataT getData() {
        return data;
    }

    /**
     * Stores the tile's data and marks it loaded and not yet added.
     */
    public void setData(@Nullable DataT data) {
        this.data = data;
        loaded = true;
        failed = false;
        added = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @return whether the tile still has to be downloaded: neither loaded nor failed
     */
    public boolean isLoadRequired() {
        return !loaded && !failed;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * Marks the tile as handed to the renderer.
     */
    public void markAdded() {
        added = true;
    }

    public void clearAdded() {
        added = false;
    }

    /**
     * @return the tiles of the same download unit that hold this one, nearest first, up to zoom 0
     */
    public Iterable<LayerTile<DataT>> getParentIterable() {
        List<LayerTile<DataT>> parents = new ArrayList<>(coordinate.getZoom());
        for (int up = 1; up <= coordinate.getZoom(); up++) {
            parents.add(new LayerTile<>(new Tile(coordinate.getX() >> up, coordinate.getY() >> up,
                    coordinate.getZoom() - up), downloadUnit));
        }
        return parents;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        LayerTile<?> that = (LayerTile<?>) o;
        return coordinate.equals(that.coordinate) && downloadUnit.equals(that.downloadUnit);
    }

    @Override
    public int hashCode() {
        return 31 * coordinate.hashCode() + downloadUnit.hashCode();
    }

    @Override
    public String toString() {
        return "LayerTile{" + coordinate + ", " + downloadUnit + ", loaded=" + loaded + ", failed=" + failed + '}';
    }
}
