/*
 * Immutable event carrying a required, non-null TimeMode. Two events are equal when they hold the
 * same TimeMode reference, and the hash is taken from that value alone.
 */
package com.weather.pangea.event;

import com.weather.pangea.animation.TimeMode;
import com.weather.pangea.internal.Preconditions;

public class AnimationTimeModeChangedEvent {
    private final TimeMode timeMode;

    public AnimationTimeModeChangedEvent(TimeMode timeMode) {
        this.timeMode = Preconditions.checkNotNull(timeMode, "TimeMode cannot be null");
    }

    public TimeMode getTimeMode() {
        return timeMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !getClass().equals(o.getClass())) return false;

        AnimationTimeModeChangedEvent that = (AnimationTimeModeChangedEvent) o;

        // This compares references with ==, not equals, so only the identical TimeMode object
        // counts as a match.
        return timeMode == that.timeMode;
    }

    @Override
    public int hashCode() {
        return timeMode.hashCode();
    }

    @Override
    public String toString() {
        return "AnimationTimeModeChangedEvent{" +
                "timeMode=" + timeMode +
                '}';
    }
}
