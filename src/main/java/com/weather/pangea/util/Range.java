/*
 * Holds the values from start to end, both included. Both ends are checked at construction, so
 * neither is null and start does not come after end. contains compares with compareTo, while
 * equals and hashCode use the ends' own equals and hashCode.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

/**
 * The values from start to end, both included.
 */
public class Range<T extends Comparable<? super T>> {

    private final T start;
    private final T end;

    public Range(T start, T end) {
        this.start = Preconditions.checkNotNull(start, "start cannot be null");
        this.end = Preconditions.checkNotNull(end, "end cannot be null");
        // Equal ends pass this check because compareTo gives 0 for them, so a range of a single
        // value is allowed.
        Preconditions.checkArgument(start.compareTo(end) <= 0, "start %s is after end %s", start, end);
    }

    public T getStart() {
        return start;
    }

    public T getEnd() {
        return end;
    }

    public boolean contains(T value) {
        // Both ends count: Range(1, 3) contains 1 and 3 but not 4.
        return start.compareTo(value) <= 0 && end.compareTo(value) >= 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof Range && start.equals(((Range<?>) o).start) && end.equals(((Range<?>) o).end);
    }

    @Override
    public int hashCode() {
        return 31 * start.hashCode() + end.hashCode();
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ']';
    }
}
