/*
 * Holds the choropleth region and the long press that hit it, and builds equality, hashing and
 * text from both, so events work as keys in sets and maps.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;

import javax.annotation.Nullable;

/**
 * Pairs a choropleth region with the long press that hit it. Two events are equal only when both the
 * region and the touch are equal.
 */
public class ChoroplethLongTouchedEvent {

    private final ChoroplethRegion choroplethRegion;
    private final MapLongTouchEvent touchEvent;

    /**
     * Both arguments pass through Preconditions.checkNotNull, which is why equals and hashCode
     * call methods on the fields without null checks.
     */
    public ChoroplethLongTouchedEvent(ChoroplethRegion choroplethRegion, MapLongTouchEvent touchEvent) {
        this.choroplethRegion = Preconditions.checkNotNull(choroplethRegion, "choroplethRegion cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public ChoroplethRegion getChoroplethRegion() {
        return choroplethRegion;
    }

    public MapLongTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // base instance, so equals stays symmetric.
        if (o == null || !getClass().equals(o.getClass())) return false;

        ChoroplethLongTouchedEvent that = (ChoroplethLongTouchedEvent) o;

        if (!choroplethRegion.equals(that.choroplethRegion))
            return false;

        return touchEvent.equals(that.touchEvent);
    }

    @Override
    public int hashCode() {
        int result = choroplethRegion.hashCode();
        // Mixes exactly the two fields equals compares, using the usual multiplier of 31, so equal
        // events get equal hashes.
        result = 31 * result + touchEvent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ChoroplethLongTouchedEvent{" +
                "choroplethRegion=" + choroplethRegion +
                ", touchEvent=" + touchEvent +
                '}';
    }
}
