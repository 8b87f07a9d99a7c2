/*
 * Pairs a layer with the time it now shows, fixed at construction; the layer goes through
 * Preconditions.checkNotNull while the time is stored as given, null included.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import javax.annotation.CheckForNull;

/**
 * The time a layer shows changed; null when it shows no time.
 */
public class LayerTimeChangeEvent {

    private final Layer layer;
    @CheckForNull
    private final Long time;

    public LayerTimeChangeEvent(Layer layer, @CheckForNull Long time) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.time = time;
    }

    public Layer getLayer() {
        return layer;
    }

    @CheckForNull
    public Long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Names the layer by its id rather than printing the whole layer.
        return "LayerTimeChangeEvent{layer=" + layer.getId() + ", time=" + time + '}';
    }
}
