/*
 * Pairs the feature a long press landed on with the touch event that located it; equals and
 * hashCode both use the two fields, so equal events hash alike.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import javax.annotation.Nullable;

/**
 * A vector drawn by the map was long-pressed.
 */
public class VectorLongTouchedEvent {

    private final Feature vector;
    private final AbstractMapTouchEvent touchEvent;

    public VectorLongTouchedEvent(Feature vector, AbstractMapTouchEvent touchEvent) {
        this.vector = Preconditions.checkNotNull(vector, "vector cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public Feature getVector() {
        return vector;
    }

    public AbstractMapTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // A null or foreign argument fails the instanceof check and is unequal.
        if (!(o instanceof VectorLongTouchedEvent)) {
            return false;
        }
        VectorLongTouchedEvent that = (VectorLongTouchedEvent) o;
        return vector.equals(that.vector) && touchEvent.equals(that.touchEvent);
    }

    @Override
    public int hashCode() {
        return 31 * vector.hashCode() + touchEvent.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the feature's id, unlike the overlay events, which print the overlay itself.
        return "VectorLongTouchedEvent{vector=" + vector.getId() + ", touchEvent=" + touchEvent + '}';
    }
}
