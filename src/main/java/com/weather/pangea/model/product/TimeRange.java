/*
 * Holds a start and an end time in milliseconds, rejects a start later than the end, and compares
 * ranges by both values.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

/**
 * A span of time from start to end, in milliseconds, both included.
 */
public class TimeRange {

    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        // An equal start and end pass, giving a range of one instant.
        Preconditions.checkArgument(start <= end, "start %d is after end %d", start, end);
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof TimeRange && start == ((TimeRange) o).start && end == ((TimeRange) o).end;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(start) + Long.hashCode(end);
    }

    @Override
    public String toString() {
        // A start of 1000 and an end of 2000 print as 1000-2000.
        return start + "-" + end;
    }
}
