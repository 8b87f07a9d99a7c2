/*
 * Immutable event tying a ScreenBounds to one required layer; both are non-null. Two events are
 * equal only when both the bounds and the layer match.
 */
package com.weather.pangea.event;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import javax.annotation.Nullable;

public class LayerCameraChangedEvent {

    private final Layer layer;
    private final ScreenBounds screenBounds;

    public LayerCameraChangedEvent(Layer layer, ScreenBounds screenBounds) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
    }

    public ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    public Layer getLayer() {
        return layer;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        LayerCameraChangedEvent that = (LayerCameraChangedEvent) o;

        // The bounds are compared before the layer, so a mismatch in the bounds skips the layer's
        // equals entirely.
        if (!screenBounds.equals(that.screenBounds))
            return false;

        return layer.equals(that.layer);
    }

    @Override
    public int hashCode() {
        int result = screenBounds.hashCode();
        // The hash is 31 * boundsHash + layerHash, in the same bounds-first order that equals
        // uses.
        result = 31 * result + layer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LayerCameraChangedEvent{" +
                "screenBounds=" + screenBounds +
                ", layer=" + layer +
                '}';
    }
}
