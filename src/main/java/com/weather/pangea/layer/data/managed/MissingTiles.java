/*
 * Immutable snapshot of the tiles that still need loading after one frame update, in five groups:
 * placeholders and targets for the current frame, the same pair for the prefetch frame, and
 * off-screen tiles around the frame. Each group is copied at construction, so later changes to the
 * caller's collections do not show here. The LayerTile objects themselves are shared, and
 * clearErrors changes their failed flags in place.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nullable;

/**
 * Groups together the available and missing tiles
 *
 * @param <DataT> the type that the {@link LayerTile}s wraps
 */
public class MissingTiles<DataT> {

    /**
     * Missing placeholder tiles for the current frame; the next four fields hold the current
     * frame's missing targets, the prefetch frame's placeholders and targets, and the off-screen
     * ring.
     */
    private final Collection<LayerTile<DataT>> okTiles;
    private final Collection<LayerTile<DataT>> targetTiles;
    private final Collection<LayerTile<DataT>> prefetchOkTiles;
    private final Collection<LayerTile<DataT>> prefetchTargetTiles;
    private final Collection<LayerTile<DataT>> offscreenTiles;

    public MissingTiles(Collection<LayerTile<DataT>> okTiles, 
            Collection<LayerTile<DataT>> targetTiles, 
            Collection<LayerTile<DataT>> prefetchOkTiles, 
            Collection<LayerTile<DataT>> prefetchTargetTiles, 
            Collection<LayerTile<DataT>> offscreenTiles) {
        Preconditions.checkNotNull(okTiles, "okTiles cannot be null");
        Preconditions.checkNotNull(targetTiles, "targetTiles cannot be null");
        Preconditions.checkNotNull(prefetchOkTiles, "prefetchOkTiles cannot be null");
        Preconditions.checkNotNull(prefetchTargetTiles, "prefetchTargetTiles cannot be null");
        Preconditions.checkNotNull(offscreenTiles, "offscreenTiles cannot be null");
        // Each group becomes an unmodifiable copy, so getters hand out read-only lists and equals
        // compares elements in order.
        this.okTiles = Collections.unmodifiableList(new ArrayList<>(okTiles));
        this.targetTiles = Collections.unmodifiableList(new ArrayList<>(targetTiles));
        this.prefetchOkTiles = Collections.unmodifiableList(new ArrayList<>(prefetchOkTiles));
        this.prefetchTargetTiles = Collections.unmodifiableList(new ArrayList<>(prefetchTargetTiles));
        this.offscreenTiles = Collections.unmodifiableList(new ArrayList<>(offscreenTiles));
    }
    
    public Collection<LayerTile<DataT>> getOkTiles() {
        return okTiles;
    }

    public Collection<LayerTile<DataT>> getTargetTiles() {
        return targetTiles;
    }

    public Collection<LayerTile<DataT>> getPrefetchOkTiles() {
        return prefetchOkTiles;
    }

    public Collection<LayerTile<DataT>> getPrefetchTargetTiles() {
        return prefetchTargetTiles;
    }

    public Collection<LayerTile<DataT>> getOffscreenTiles() {
        return offscreenTiles;
    }

    /**
     * Only target tiles count; a snapshot with missing placeholders, prefetch or off-screen tiles
     * but no missing targets is still loaded.
     */
    public boolean isLoaded() {
        return targetTiles.isEmpty();
    }

    public boolean clearErrors() {
        // Uses | instead of || so every group is visited and reset even after an earlier group has
        // reported a failure.
        return clearErrors(okTiles) | 
                clearErrors(targetTiles) | 
                clearErrors(prefetchTargetTiles) | 
                clearErrors(prefetchOkTiles) | 
                clearErrors(offscreenTiles);
    }

    private boolean clearErrors(Iterable<LayerTile<DataT>> iterable) {
        boolean hadErrors = false;
        for (LayerTile<DataT> tile : iterable) {
            // The flag is read before it is reset, so the result is true if any tile in the group
            // was failed; an empty group gives false. A tile found in two groups is counted at its
            // first visit only.
            hadErrors |= tile.isFailed();
            tile.setFailed(false);
        }
        return hadErrors;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if ( (o == null) || !getClass().equals(o.getClass())) {
            return false;
        }
        MissingTiles<?> that = (MissingTiles<?>) o;
        if (!okTiles.equals(that.okTiles)) {
            return false;
        }
        if (!targetTiles.equals(that.targetTiles)) {
            return false;
        }
        if (!prefetchOkTiles.equals(that.prefetchOkTiles)) {
            return false;
        }
        if (!prefetchTargetTiles.equals(that.prefetchTargetTiles)) {
            return false;
        }
        return offscreenTiles.equals(that.offscreenTiles);
    }

    @Override
    public int hashCode() {
        // Combines the five group hashes with the multiplier 31, in the same order equals compares
        // them.
        int result = okTiles.hashCode();
        result = 31 * result + targetTiles.hashCode();
        result = 31 * result + prefetchOkTiles.hashCode();
        result = 31 * result + prefetchTargetTiles.hashCode();
        result = 31 * result + offscreenTiles.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MissingTiles{" +
               "okTiles=" + okTiles +
               ", targetTiles=" + targetTiles +
               ", prefetchOkTiles=" + prefetchOkTiles +
               ", prefetchTargetTiles=" + prefetchTargetTiles +
               ", offscreenTiles=" + offscreenTiles +
               '}';
    }
}
