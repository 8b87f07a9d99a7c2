/*
 * Immutable event naming one required, non-null layer. Equality and hashing come only from that
 * layer plus the exact class, so it never equals a LayerLoadedEvent for the same layer.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import javax.annotation.Nullable;

public class LayerLoadingEvent {

    private final Layer layer;

    public LayerLoadingEvent(Layer layer) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
    }

    public Layer getLayer() {
        return layer;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        LayerLoadingEvent that = (LayerLoadingEvent) o;

        return layer.equals(that.layer);
    }

    @Override
    public int hashCode() {
        return layer.hashCode();
    }

    @Override
    public String toString() {
        return "LayerLoadingEvent{" +
                "layer=" + layer +
                '}';
    }
}
