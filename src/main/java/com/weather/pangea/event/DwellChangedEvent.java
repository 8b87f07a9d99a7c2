/*
 * Immutable event holding a long dwell value; the value is not validated, so zero or negative
 * values are accepted.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

public class DwellChangedEvent {

    private final long dwell;

    public DwellChangedEvent(long dwell) {
        this.dwell = dwell;
    }

    public long getDwell() {
        return dwell;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        DwellChangedEvent that = (DwellChangedEvent) o;

        return dwell == that.dwell;
    }

    @Override
    public int hashCode() {
        // The upper 32 bits are XORed into the lower ones before the int cast. For example, 500
        // hashes to 500, while 4294967296 (1L << 32) gives 4294967297 and casts to 1.
        return (int) (dwell ^ (dwell >>> 32));
    }

    @Override
    public String toString() {
        return "DwellChangedEvent{" +
                "dwell=" + dwell +
                '}';
    }
}
