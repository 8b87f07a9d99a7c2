/*
 * Immutable base event that pairs a required layer with a non-negative index and holds them in
 * protected final fields for subclasses. Equality, hashing and the string form all use both values
 * plus the runtime class, so each subclass gets value semantics without overriding anything.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import javax.annotation.Nullable;

public class AbstractLayerEvent {
    protected final Layer layer;
    protected final int index;

    protected AbstractLayerEvent(Layer layer, int index) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.index = index;
        // The check comes after the assignment, but it still runs before the constructor returns,
        // so a negative index fails construction rather than producing an event.
        Preconditions.checkArgument(index >= 0, "index cannot be negative");
    }

    public Layer getLayer() {
        return layer;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;

        // Requiring the exact same runtime class means two different subclasses with the same
        // layer and index are not equal.
        if (o == null || !getClass().equals(o.getClass()))
            return false;

        AbstractLayerEvent that = (AbstractLayerEvent) o;

        if (index != that.index)
            return false;

        return layer.equals(that.layer);
    }

    @Override
    public int hashCode() {
        int result = layer.hashCode();
        // For example, a layer hash of 7 with index 2 gives 31 * 7 + 2 = 219.
        result = 31 * result + index;
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "layer=" + layer +
                ", index=" + index +
                '}';
    }
}
