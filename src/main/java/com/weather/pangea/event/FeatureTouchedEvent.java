/*
 * Immutable event pairing a tapped feature with the touch that hit it. Both values are checked
 * non-null in the constructor, so equals and hashCode may dereference them freely. Because
 * equality tests instanceof, a subclass instance may compare equal to this type.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import javax.annotation.Nullable;

/**
 * A feature on the map was tapped.
 */
public class FeatureTouchedEvent {

    private final Feature feature;
    private final AbstractMapTouchEvent touchEvent;

    public FeatureTouchedEvent(Feature feature, AbstractMapTouchEvent touchEvent) {
        this.feature = Preconditions.checkNotNull(feature, "feature cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public Feature getFeature() {
        return feature;
    }

    public AbstractMapTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof FeatureTouchedEvent)) {
            return false;
        }
        FeatureTouchedEvent that = (FeatureTouchedEvent) o;
        return feature.equals(that.feature) && touchEvent.equals(that.touchEvent);
    }

    @Override
    public int hashCode() {
        // Built from both fields, matching what equals compares.
        return 31 * feature.hashCode() + touchEvent.hashCode();
    }

    @Override
    public String toString() {
        // The feature appears by id only, keeping the text short.
        return "FeatureTouchedEvent{feature=" + feature.getId() + ", touchEvent=" + touchEvent + '}';
    }
}
