/*
 * Extends the LRU-cached tile manager so a frame's placeholder set also holds coarser tiles from
 * the cache. Each target tile that is not already added in the cache contributes its first parent
 * that is cached and added. The base class feeds createPlaceholderTilesForFrame into getOkTiles,
 * so these parents reach both the on-screen ok tiles and the missing-tile reports.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.Range;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * This manager loads the target tiles at the highest lod value 
 * and lower lod values as a backup when the high lod value is missing
 *
 * @param <DataT> the type that the {@link LayerTile}s wraps
 */
public class LowResolutionLruCacheTiledTileManager<DataT> extends LruCacheTiledTileManager<DataT> {

    public LowResolutionLruCacheTiledTileManager(int minLod, 
            int maxLod, 
            Range<Integer> viewDistanceZoomRange, 
            LayerTileSupport layerTileSupport, 
            ProductIdentifier identifier, 
            LayerTileLruCache<DataT> cache, 
            boolean placeholdersEnabled, 
            boolean overScanEnabled) {
        super(minLod, maxLod, viewDistanceZoomRange, layerTileSupport, identifier, cache, placeholdersEnabled, overScanEnabled);
    }

    @Override
    protected Collection<LayerTile<DataT>> createPlaceholderTilesForFrame(DownloadFrame frame) {
        // A HashSet merges the base placeholders with the parents, so a parent shared by several
        // target tiles, or one already among the base placeholders, is kept once by LayerTile
        // equality.
        Set<LayerTile<DataT>> set = new HashSet<>(super.createPlaceholderTilesForFrame(frame));
        Collection<LayerTile<DataT>> tiles = createTilesForFrame(frame);
        for (LayerTile<DataT> tile : tiles) {
            LayerTile<DataT> placeholder = getPlaceholder(tile);
            if (placeholder != null) {
                set.add(placeholder);
            }
        }
        return set;
    }

    @CheckForNull 
    private LayerTile<DataT> getPlaceholder(LayerTile<DataT> tile) {
        LayerTile<DataT> loadedTileFromCache = getTileFromCache(tile);
        if ((loadedTileFromCache != null) && loadedTileFromCache.isAdded()) {
           return null; 
        } else {
           return CollectionUtils.firstOrNull( 
                    tile.getParentIterable(), 
                    parent -> {
                        LayerTile<DataT> placeholderFromCache = getTileFromCache(parent);
                        return (placeholderFromCache != null) && placeholderFromCache.isAdded();
                    }
           ); 
        }
    }
}
