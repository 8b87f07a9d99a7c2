package com.weather.pangea.dal;

import com.weather.pangea.model.product.TimeRange;

import java.util.Objects;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A time data can be asked for, with the model run it comes from when it is a forecast; ordered
 * by time. A time may stand for a range of times (its time is then the range's end) and carry the
 * server's iteration of the data.
 */
public final class RequestTime implements Comparable<RequestTime> {

    private final long time;

    @Nullable
    private final Long runTime;

    @Nullable
    private final Long iteration;

    @Nullable
    private final TimeRange range;

    private RequestTime(long time, @Nullable Long runTime, @Nullable Long iteration, @Nullable TimeRange range) {
        this.time = time;
        this.runTime = runTime;
        this.iteration = iteration;
        this.range = range;
    }

    public static RequestTime forTime(long time, @Nullable Long runTime) {
        return new RequestTime(time, runTime, null, null);
    }

    public static RequestTime forTime(long time, @Nullable Long runTime, @Nullable Long iteration) {
        return new RequestTime(time, runTime, iteration, null);
    }

    public static RequestTime forRange(TimeRange range, @Nullable Long runTime, long iteration) {
        return new RequestTime(range.getEnd(), runTime, iteration, range);
    }

    public long getTime() {
        return time;
    }

    /**
     * @return when the data starts being valid: the time, which for a range is its start
     */
    public long getStart() {
        return range != null ? range.getStart() : time;
    }

    /**
     * @return when the data stops being the latest: the time, which for a range is its end
     */
    public long getEnd() {
        return time;
    }

    @CheckForNull
    public Long getRunTime() {
        return runTime;
    }

    @CheckForNull
    public Long getIteration() {
        return iteration;
    }

    @CheckForNull
    public TimeRange getRange() {
        return range;
    }

    @Override
    public int compareTo(RequestTime other) {
        return Long.compare(time, other.time);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestTime)) {
            return false;
        }
        RequestTime that = (RequestTime) o;
        return time == that.time && Objects.equals(runTime, that.runTime)
                && Objects.equals(iteration, that.iteration) && Objects.equals(range, that.range);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, runTime, iteration, range);
    }

    @Override
    public String toString() {
        return "RequestTime{" + (range == null ? String.valueOf(time) : range.toString())
                + (runTime == null ? "" : ", run " + runTime)
                + (iteration == null ? "" : ", iteration " + iteration) + '}';
    }
}
