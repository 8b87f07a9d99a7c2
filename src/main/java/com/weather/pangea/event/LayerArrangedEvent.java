/*
 * Immutable event recording a layer's move from one position to another. It holds a required layer
 * and two non-negative indices, previous and new. Equal indices are accepted, and the previous
 * index is not required to differ from the new one. Equality and hashing use all three values.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import javax.annotation.Nullable;

public class LayerArrangedEvent {

    private final Layer layer;
    private final int previousIndex;
    private final int newIndex;

    public LayerArrangedEvent(Layer layer, int previousIndex, int newIndex) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.previousIndex = previousIndex;
        this.newIndex = newIndex;
        // Both index checks run after the fields are assigned, but either failure still stops
        // construction, so no event is ever produced with a negative index.
        Preconditions.checkArgument(previousIndex >= 0, "previousIndex cannot be negative");
        Preconditions.checkArgument(newIndex >= 0, "newIndex cannot be negative");
    }

    public Layer getLayer() {
        return layer;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }


    public int getNewIndex() {
        return newIndex;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || !getClass().equals(o.getClass())) return false;
        LayerArrangedEvent that = (LayerArrangedEvent) o;
        if (previousIndex != that.previousIndex) return false;
        if (newIndex != that.newIndex) return false;
        return layer.equals(that.layer);
    }

    @Override
    public int hashCode() {
        int result = layer.hashCode();
        result = 31 * result + previousIndex;
        // Order matters here: with layer hash h, moving from 1 to 2 gives 961h + 33, while moving
        // from 2 to 1 gives 961h + 63.
        result = 31 * result + newIndex;
        return result;
    }

    @Override
    public String toString() {
        return "LayerArrangedEvent{" +
                "layer=" + layer +
                ", previousIndex=" + previousIndex +
                ", newIndex=" + newIndex +
                '}';
    }

}
