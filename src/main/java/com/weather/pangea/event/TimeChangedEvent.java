/*
 * Carries the new map time and whether a tick or a direct set produced it; both fields take part
 * in equals and hashCode.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

/**
 * The map's time changed, either set directly or moved on by a clock tick.
 */
public class TimeChangedEvent {

    private final long time;
    private final boolean fromTick;

    public TimeChangedEvent(long time, boolean fromTick) {
        this.time = time;
        this.fromTick = fromTick;
    }

    public long getTime() {
        return time;
    }

    public boolean isFromTick() {
        return fromTick;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof TimeChangedEvent)) {
            return false;
        }
        TimeChangedEvent that = (TimeChangedEvent) o;
        return time == that.time && fromTick == that.fromTick;
    }

    @Override
    public int hashCode() {
        // Example: time 1000 from a tick gives 31 * 1000 + Boolean.hashCode(true), which is 1231,
        // for 32231.
        return 31 * Long.hashCode(time) + Boolean.hashCode(fromTick);
    }

    @Override
    public String toString() {
        return "TimeChangedEvent{time=" + time + ", fromTick=" + fromTick + '}';
    }
}
