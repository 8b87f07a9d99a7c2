package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * The layer tiles a tiled layer knows, keyed by place and download unit, so that a tile asked for
 * again is the one that holds the data. Past its size, the least recently asked for tile goes.
 *
 * @param <DataT> the type of the tiles' data
 */
public class LayerTileLruCache<DataT> {

    private final LinkedHashMap<LayerTile<DataT>, LayerTile<DataT>> tiles;

    public LayerTileLruCache(final int maxSize) {
        tiles = new LinkedHashMap<LayerTile<DataT>, LayerTile<DataT>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<LayerTile<DataT>, LayerTile<DataT>> eldest) {
                return size() > maxSize;
            }
        };
    }

    /**
     * @return for each tile, the cached one equal to it, or the tile itself, now cached
     */
    public synchronized List<LayerTile<DataT>> getOrAddAllTiles(Collection<LayerTile<DataT>> wanted) {
        List<LayerTile<DataT>> result = new ArrayList<>(wanted.size());
        for (LayerTile<DataT> tile : wanted) {
            LayerTile<DataT> cached = tiles.get(tile);
            if (cached == null) {
                tiles.put(tile, tile);
                cached = tile;
            }
            result.add(cached);
        }
        return result;
    }

    @CheckForNull
    public synchronized LayerTile<DataT> getTile(LayerTile<DataT> tile) {
        return tiles.get(tile);
    }

    public synchronized void clearErrors() {
        for (LayerTile<DataT> tile : tiles.values()) {
            tile.setFailed(false);
        }
    }

    public synchronized void clearAdded() {
        for (LayerTile<DataT> tile : tiles.values()) {
            tile.clearAdded();
        }
    }

    /**
     * Drops the tiles of other times.
     */
    public synchronized void retainTimes(Collection<RequestTime> times) {
        for (Iterator<LayerTile<DataT>> it = tiles.keySet().iterator(); it.hasNext(); ) {
            if (!times.contains(it.next().getDownloadUnit().getTileRequestTime())) {
                it.remove();
            }
        }
    }

    /**
     * Drops the tiles outside the zoom range, both ends included.
     */
    public synchronized void retainZooms(int minZoom, int maxZoom) {
        for (Iterator<LayerTile<DataT>> it = tiles.keySet().iterator(); it.hasNext(); ) {
            int zoom = it.next().getCoordinate().getZoom();
            if (zoom < minZoom || zoom > maxZoom) {
                it.remove();
            }
        }
    }

    /**
     * Drops the tiles that do not meet the bounds.
     */
    public synchronized void retainBounds(LatLngBounds bounds) {
        for (Iterator<LayerTile<DataT>> it = tiles.keySet().iterator(); it.hasNext(); ) {
            if (!it.next().getCoordinate().getBounds().intersects(bounds)) {
                it.remove();
            }
        }
    }

    public synchronized void retainDownloadUnits(Collection<TileDownloadUnit> downloadUnits) {
        for (Iterator<LayerTile<DataT>> it = tiles.keySet().iterator(); it.hasNext(); ) {
            if (!downloadUnits.contains(it.next().getDownloadUnit())) {
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        tiles.clear();
    }
}
