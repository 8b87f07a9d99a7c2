package com.weather.pangea.layer;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.List;

public class PastIntervalRequestTimesFilterer implements RequestTimesFilterer {

    private final long maximumAge;
    private final RequestTimesFilterer wrappedFilterer;
    private final TimeProvider timeProvider;

    /**
     * @param maximumAge       in milliseconds, request times whose endtime is less than this interval will be filtered out
     * @param wrappedFilterer the wrapped filterer to get initial set of requests times from
     */
    public PastIntervalRequestTimesFilterer(long maximumAge, RequestTimesFilterer wrappedFilterer) {
        this(maximumAge, wrappedFilterer, new TimeProvider());
    }

    /**
     * Only this package can supply the TimeProvider. The public constructor creates a new one.
     */
    PastIntervalRequestTimesFilterer(long maximumAge, RequestTimesFilterer wrappedFilterer, TimeProvider timeProvider) {
        this.maximumAge = maximumAge;
        this.wrappedFilterer = Preconditions.checkNotNull(wrappedFilterer, "wrappedFilterer cannot be null");
        this.timeProvider = timeProvider;
    }

    /**
     * filter out past request times and return the filtered list
     * @param initialRequestTimes to be filtered
     * @return filtered list
     */
    @Override
    public List<RequestTime> filterRequestTimes(List<RequestTime> initialRequestTimes) {
        // For example, now 10,000 with maximumAge 3,000 gives 7,000. Times ending before 7,000 are
        // dropped.
        final long earliestEnd = timeProvider.getCurrentTimeMillis() - maximumAge;
        final List<RequestTime> filteredList = wrappedFilterer.filterRequestTimes(initialRequestTimes);
        // subList returns a view backed by the wrapped list. An index equal to the size yields an
        // empty view.
        return filteredList.subList(startIndex(filteredList, earliestEnd), filteredList.size());
    }

    /**
     * @param requestTimes the request times to search
     * @param earliestEnd the earliest end time to keep
     * @return the index of the first request time whose end is not before earliestEnd
     */
    private int startIndex(Iterable<RequestTime> requestTimes, long earliestEnd) {
        // Scans from the front and stops at the first time still in range. It relies on end times
        // being in ascending order, so a later expired time is kept.
        int index = 0;
        for (final RequestTime requestTime : requestTimes) {
            // Inclusive: a time ending exactly at earliestEnd is kept.
            if (requestTime.getEnd() >= earliestEnd) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public String toString() {
        return "PastIntervalRequestTimesFilterer{" +
                "maximumAge=" + maximumAge +
                ", wrappedFilterer=" + wrappedFilterer +
                '}';
    }
}
