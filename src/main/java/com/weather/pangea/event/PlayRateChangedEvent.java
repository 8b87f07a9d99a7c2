/*
 * Carries the new play rate as a single long; two events are equal when their rates match, and
 * hashCode agrees through Long.hashCode.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

/**
 * The time the animation shows each frame for changed, in milliseconds.
 */
public class PlayRateChangedEvent {

    private final long playRate;

    public PlayRateChangedEvent(long playRate) {
        // No range check, so zero or negative rates are stored as given.
        this.playRate = playRate;
    }

    public long getPlayRate() {
        return playRate;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof PlayRateChangedEvent && playRate == ((PlayRateChangedEvent) o).playRate;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(playRate);
    }

    @Override
    public String toString() {
        return "PlayRateChangedEvent{playRate=" + playRate + '}';
    }
}
