/*
 * Immutable event naming the layer that failed and the kind of failure, both required non-null. It
 * overrides neither equals nor hashCode, so two events with the same values still compare by
 * identity.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.v1.Layer;

/**
 * A layer failed to load part of its data.
 */
public class LayerFailureEvent {

    private final Layer layer;
    private final FailureType failureType;

    public LayerFailureEvent(Layer layer, FailureType failureType) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.failureType = Preconditions.checkNotNull(failureType, "failureType cannot be null");
    }

    public Layer getLayer() {
        return layer;
    }

    public FailureType getFailureType() {
        return failureType;
    }

    @Override
    public String toString() {
        // Shows the layer by id rather than printing the whole layer.
        return "LayerFailureEvent{layer=" + layer.getId() + ", failureType=" + failureType + '}';
    }
}
