/*
 * Immutable event carrying the required, non-null ScreenBounds of the camera. Equality, hashing
 * and the string form all depend on the bounds alone, so two events with equal bounds are
 * interchangeable.
 */
package com.weather.pangea.event;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

public class CameraChangedEvent {
    private final ScreenBounds screenBounds;

    public CameraChangedEvent(ScreenBounds screenBounds) {
        this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
    }

    public ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        CameraChangedEvent that = (CameraChangedEvent) o;

        // Equality is delegated entirely to ScreenBounds.equals, so this event is only as
        // value-like as that class.
        return screenBounds.equals(that.screenBounds);
    }

    @Override
    public int hashCode() {
        return screenBounds.hashCode();
    }

    @Override
    public String toString() {
        return "CameraChangedEvent{" +
                "screenBounds=" + screenBounds +
                '}';
    }
}
