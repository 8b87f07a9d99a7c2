package com.weather.pangea.layer;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Filters out future request times.  Note that if called with an empty list, this filterer will return an empty
 * list.
 */
public class FutureIntervalRequestTimesFilterer implements RequestTimesFilterer {

    private final long maximumPredictionInterval;
    private final RequestTimesFilterer wrappedFilterer;
    private final TimeProvider timeProvider;

    /**
     * @param maximumPredictionInterval in milliseconds, request times whose endtime exceeds this interval
     * will be filtered out
     * @param wrappedFilterer the wrapped filterer to get initial set of requests times from
     * @param timeProvider the source of the current time
     */
    FutureIntervalRequestTimesFilterer(long maximumPredictionInterval,
                                       RequestTimesFilterer wrappedFilterer,
                                       TimeProvider timeProvider) {
        this.maximumPredictionInterval = maximumPredictionInterval;
        this.wrappedFilterer = Preconditions.checkNotNull(wrappedFilterer, "wrappedFilterer cannot be null");
        this.timeProvider = timeProvider;
    }

    /**
     * @param maximumPredictionInterval in milliseconds, request times whose endtime exceeds this interval
     * will be filtered out
     * @param wrappedFilterer the wrapped filterer to get initial set of requests times from
     */
    public FutureIntervalRequestTimesFilterer(long maximumPredictionInterval,
                                              RequestTimesFilterer wrappedFilterer) {
        this(maximumPredictionInterval, wrappedFilterer, new TimeProvider());
    }

    @Override
    public List<RequestTime> filterRequestTimes(List<RequestTime> origRequestTimes) {
        // Cutoff is now plus the interval. For example, now 1,000,000 and interval 3,600,000 gives
        // a cutoff of 4,600,000.
        long futureLimit = timeProvider.getCurrentTimeMillis() + maximumPredictionInterval;
        // Used only as a search key. binarySearch compares with RequestTime's natural order, so
        // the wrapped list must already be sorted by it.
        RequestTime fakeRequestTime = RequestTime.forTime(futureLimit, null);
        List<RequestTime> initialRequestTimes = wrappedFilterer.filterRequestTimes(origRequestTimes);
        int index = Collections.binarySearch(initialRequestTimes, fakeRequestTime);
        if (index < 0) {
            // A negative result encodes the insertion point. For example, -3 becomes 2, which
            // keeps the two times below the cutoff.
            index = -index - 1;
        } else {
            index++; // add 1 so that it is inclusive of the request time that matches the future limit
        }
        // subList returns a view backed by the wrapped list, not a copy. An empty list gives index
        // 0 and an empty view.
        return initialRequestTimes.subList(0, index);
    }

    @Override
    public String toString() {
        return "FutureIntervalRequestTimesFilterer{" +
                "maximumPredictionInterval=" + maximumPredictionInterval +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }
}
