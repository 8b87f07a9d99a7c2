/*
 * Immutable event reporting a layer and the new range it shows, both required non-null. Without
 * equals or hashCode overrides, events compare by identity.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.util.Range;

/**
 * The range of times a layer shows changed.
 */
public class LayerRangeChangedEvent {

    private final Layer layer;
    private final Range<Long> range;

    public LayerRangeChangedEvent(Layer layer, Range<Long> range) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.range = Preconditions.checkNotNull(range, "range cannot be null");
    }

    public Layer getLayer() {
        return layer;
    }

    public Range<Long> getRange() {
        return range;
    }

    @Override
    public String toString() {
        // The layer appears by id; the range prints through its own toString.
        return "LayerRangeChangedEvent{layer=" + layer.getId() + ", range=" + range + '}';
    }
}
