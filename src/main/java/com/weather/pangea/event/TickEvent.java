/*
 * Holds the three values of one tick as an immutable value; equals, hashCode and toString all use
 * every field.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

/**
 * A clock tick: the time passed since the last tick and, when the tick moved the map's time, that
 * new time.
 */
public class TickEvent {

    private final long interval;
    private final boolean mapTimeUpdated;
    /**
     * Stored whatever mapTimeUpdated is, and equals compares it either way.
     */
    private final long mapTime;

    public TickEvent(long interval, boolean mapTimeUpdated, long mapTime) {
        this.interval = interval;
        this.mapTimeUpdated = mapTimeUpdated;
        this.mapTime = mapTime;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isMapTimeUpdated() {
        return mapTimeUpdated;
    }

    public long getMapTime() {
        return mapTime;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof TickEvent)) {
            return false;
        }
        TickEvent that = (TickEvent) o;
        return interval == that.interval && mapTimeUpdated == that.mapTimeUpdated && mapTime == that.mapTime;
    }

    @Override
    public int hashCode() {
        // Nests the 31 multiplier: interval 16, not updated (Boolean.hashCode(false) is 1237) and
        // mapTime 0 give 31 * (31 * 16 + 1237) + 0 = 53723.
        return 31 * (31 * Long.hashCode(interval) + Boolean.hashCode(mapTimeUpdated)) + Long.hashCode(mapTime);
    }

    @Override
    public String toString() {
        return "TickEvent{interval=" + interval + ", mapTimeUpdated=" + mapTimeUpdated + ", mapTime=" + mapTime + '}';
    }
}
