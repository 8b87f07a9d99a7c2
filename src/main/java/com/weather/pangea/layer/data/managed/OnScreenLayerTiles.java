package com.weather.pangea.layer.data.managed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The tiles a tiled layer shows now: the tiles it needs for the screen, those of them that can be
 * shown, and the lower-resolution placeholders that stand in for the ones still loading.
 *
 * @param <DataT> the type of the tiles' data
 */
public class OnScreenLayerTiles<DataT> {

    private final Collection<LayerTile<DataT>> requiredTiles;
    private final Collection<LayerTile<DataT>> targetTiles;
    private final Collection<LayerTile<DataT>> placeholderTiles;

    /**
     * @param requiredTiles    every tile the screen needs, loaded or not
     * @param targetTiles      the required tiles that can be shown
     * @param placeholderTiles the placeholders that can be shown
     */
    public OnScreenLayerTiles(Collection<LayerTile<DataT>> requiredTiles, Collection<LayerTile<DataT>> targetTiles,
                              Collection<LayerTile<DataT>> placeholderTiles) {
        this.requiredTiles = Collections.unmodifiableList(new ArrayList<>(requiredTiles));
        this.targetTiles = Collections.unmodifiableList(new ArrayList<>(targetTiles));
        this.placeholderTiles = Collections.unmodifiableList(new ArrayList<>(placeholderTiles));
    }

    public Collection<LayerTile<DataT>> getRequiredTiles() {
        return requiredTiles;
    }

    public Collection<LayerTile<DataT>> getTargetTiles() {
        return targetTiles;
    }

    public Collection<LayerTile<DataT>> getPlaceholderTiles() {
        return placeholderTiles;
    }

    /**
     * Each required tile with what can be shown for it: itself once it can be shown, otherwise the
     * nearest placeholder that holds it, or null.
     */
    public Collection<LayerTileWithPlaceholder<DataT>> getTilesWithPlaceholders() {
        Collection<LayerTileWithPlaceholder<DataT>> pairs = new LinkedHashSet<>();
        for (LayerTile<DataT> tile : requiredTiles) {
            LayerTile<DataT> available = targetTiles.contains(tile) ? tile : null;
            if (available == null) {
                for (LayerTile<DataT> parent : tile.getParentIterable()) {
                    available = find(placeholderTiles, parent);
                    if (available != null) {
                        break;
                    }
                }
            }
            pairs.add(new LayerTileWithPlaceholder<>(tile, available));
        }
        return pairs;
    }

    private static <DataT> LayerTile<DataT> find(Iterable<LayerTile<DataT>> tiles, LayerTile<DataT> wanted) {
        for (LayerTile<DataT> tile : tiles) {
            if (tile.equals(wanted)) {
                return tile;
            }
        }
        return null;
    }
}
