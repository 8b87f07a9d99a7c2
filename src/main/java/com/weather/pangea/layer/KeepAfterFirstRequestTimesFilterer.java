package com.weather.pangea.layer;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class KeepAfterFirstRequestTimesFilterer implements RequestTimesFilterer {

    private final RequestTimesFilterer wrappedFilterer;
    private final int timesToKeep;

    /**
     * @param timesToKeep            times to keep after and including first (most recent) request time
     * @param requestTimesFilterer the wrapped filterer
     */
    public KeepAfterFirstRequestTimesFilterer(int timesToKeep, RequestTimesFilterer requestTimesFilterer) {
        this.wrappedFilterer = Preconditions.checkNotNull(requestTimesFilterer, "wrappedFilterer can not be null");
        // Zero passes this check and keeps only the first time.
        Preconditions.checkArgument(timesToKeep >= 0, "amountOfKeeping must be positive");
        this.timesToKeep = timesToKeep;
    }

    /**
     * Returns a List with only times to keep after and including the first request time
     * @param requestTimes {@link List} of {@link RequestTime}s
     * @return a List with only times to keep after and including the first request time
     */
    @Override
    public List<RequestTime> filterRequestTimes(final List<RequestTime> requestTimes) {
        List<RequestTime> requestTimesFromWrapped = wrappedFilterer.filterRequestTimes(requestTimes);
        // The +1 counts the first time itself. For example, timesToKeep 2 with 10 times keeps
        // indices 0 to 2. With one time it keeps one, and with none it returns an empty list.
        int toIndex = Math.min(timesToKeep + 1, requestTimesFromWrapped.size());
        // Copied so the result no longer tracks the wrapped filterer's list.
        return new ArrayList<>(requestTimesFromWrapped.subList(0, toIndex));
    }

    @Override
    public String toString() {
        return "KeepAfterFirstRequestTimesFilterer{" +
                "timesToKeep=" + timesToKeep +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }
}
