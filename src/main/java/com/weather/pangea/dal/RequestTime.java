package com.weather.pangea.dal;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A time data can be asked for, with the model run it comes from when it is a forecast; ordered
 * by time.
 */
public final class RequestTime implements Comparable<RequestTime> {

    private final long time;

    @Nullable
    private final Long runTime;

    private RequestTime(long time, @Nullable Long runTime) {
        this.time = time;
        this.runTime = runTime;
    }

    public static RequestTime forTime(long time, @Nullable Long runTime) {
        return new RequestTime(time, runTime);
    }

    public long getTime() {
        return time;
    }

    @CheckForNull
    public Long getRunTime() {
        return runTime;
    }

    @Override
    public int compareTo(RequestTime other) {
        return Long.compare(time, other.time);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestTime && time == ((RequestTime) o).time
                && (runTime == null ? ((RequestTime) o).runTime == null : runTime.equals(((RequestTime) o).runTime));
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(time) + (runTime == null ? 0 : runTime.hashCode());
    }

    @Override
    public String toString() {
        return "RequestTime{" + time + (runTime == null ? "" : ", run " + runTime) + '}';
    }
}
