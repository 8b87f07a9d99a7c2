/*
 * Pairs a layer with the request times it can now show; both are fixed at construction and read
 * back through getters.
 */
package com.weather.pangea.event;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The times a layer can show changed.
 */
public class LayerTimesChangedEvent {

    private final Layer layer;
    private final List<RequestTime> requestTimes;

    public LayerTimesChangedEvent(Layer layer, List<RequestTime> requestTimes) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        // Copying before wrapping read-only means later changes to the caller's list never reach
        // the event, and callers cannot change the returned list; the RequestTime items themselves
        // are shared, and a null list throws.
        this.requestTimes = Collections.unmodifiableList(new ArrayList<>(requestTimes));
    }

    public Layer getLayer() {
        return layer;
    }

    public List<RequestTime> getRequestTimes() {
        return requestTimes;
    }

    @Override
    public String toString() {
        return "LayerTimesChangedEvent{layer=" + layer.getId() + ", requestTimes=" + requestTimes + '}';
    }
}
