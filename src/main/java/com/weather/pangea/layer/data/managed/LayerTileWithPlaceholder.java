package com.weather.pangea.layer.data.managed;

import com.weather.pangea.internal.Preconditions;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * 2 tiles: one expected/missing tiled, one available tile that can be used as visual placeholder.
 * <p>
 * A pair will always contain the expected tile. The expected tile may or
 * may not be the same as available.
 * <p>
 * An available tile may be loaded or added.
 *
 * @param <DataT> the type that the {@link LayerTile}s wraps
 */
public class LayerTileWithPlaceholder<DataT> {

    private final LayerTile<DataT> expectedTile;
    @Nullable private final LayerTile<DataT> availableTile;

    /**
     *
     * @param expectedTile the required tile, must not be null
     * @param availableTile either {@link #expectedTile} or a parent {@link #expectedTile},
     *                      can be null if an acceptable placeholder does not exist
     */
    public LayerTileWithPlaceholder(LayerTile<DataT> expectedTile, @Nullable LayerTile<DataT> availableTile) {
        // Only the expected tile is required. The available tile may be null when there is no
        // placeholder.
        this.expectedTile = Preconditions.checkNotNull(expectedTile, "expectedTile cannot be null");
        this.availableTile = availableTile;
    }

    /**
     * @return true if this pair has a real added or loaded tile (i.e.: availableTile == expectedTile)
     */
    public boolean isRealTile() {
        // This compares identity rather than equals, so an equal but distinct instance counts as a
        // placeholder. Because the expected tile is never null, a null available tile gives false.
        return availableTile == expectedTile; // Same instance
    }

    /**
     * @return the expected tile, never null, may or may not equal to {@link #getAvailableTile()}
     */
    public LayerTile<DataT> getExpectedTile() {
        return expectedTile;
    }

    /**
     * @return the tile that can be used by a renderer
     */
    @CheckForNull
    public LayerTile<DataT> getAvailableTile() {
        return availableTile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !getClass().equals(o.getClass())) return false;
        LayerTileWithPlaceholder<?> that = (LayerTileWithPlaceholder<?>) o;

        if (!expectedTile.equals(that.expectedTile)) return false;
        // The available tile is compared null-safely: two pairs that both lack a placeholder are
        // equal.
        return availableTile != null ? availableTile.equals(that.availableTile) : that.availableTile == null;
    }

    @Override
    public int hashCode() {
        int result = expectedTile.hashCode();
        // A null available tile contributes 0, which keeps this consistent with equals.
        result = 31 * result + (availableTile != null ? availableTile.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TilePair{" +
                "expectedTile=" + expectedTile +
                ", availableTile=" + availableTile +
                '}';
    }
}
