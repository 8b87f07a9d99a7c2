package com.weather.pangea.layer;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class KeepBeforeLastRequestTimesFilterer implements RequestTimesFilterer {

    private final RequestTimesFilterer wrappedFilterer;
    private final int timesToKeep;

    /**
     * @param timesToKeep            times to keep before and including last (most recent) request time
     * @param requestTimesFilterer the wrapped filterer
     */
    public KeepBeforeLastRequestTimesFilterer(int timesToKeep, RequestTimesFilterer requestTimesFilterer) {
        this.wrappedFilterer = Preconditions.checkNotNull(requestTimesFilterer, "wrappedFilterer can not be null");
        // Zero passes this check and keeps only the last time.
        Preconditions.checkArgument(timesToKeep >= 0, "amountOfKeeping must be positive");
        this.timesToKeep = timesToKeep;
    }

    /**
     * Returns a List with only times to keep before and including the last request time
     * @param requestTimes {@link List} of {@link RequestTime}s
     * @return a new List with only times to keep before and including the last request time
     */
    @Override
    public List<RequestTime> filterRequestTimes(final List<RequestTime> requestTimes) {
        List<RequestTime> requestTimesFromWrapped = wrappedFilterer.filterRequestTimes(requestTimes);
        // The +1 counts the last time itself. For example, size 10 with timesToKeep 2 gives 7,
        // keeping indices 7 to 9. max stops the index going negative on short or empty lists.
        int fromIndex = Math.max(0, requestTimesFromWrapped.size() - timesToKeep - 1);
        // Copied so the result no longer tracks the wrapped filterer's list.
        return new ArrayList<>(requestTimesFromWrapped.subList(fromIndex, requestTimesFromWrapped.size()));
    }

    @Override
    public String toString() {
        return "KeepBeforeLastRequestTimesFilterer{" +
                "timesToKeep=" + timesToKeep +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }
}
