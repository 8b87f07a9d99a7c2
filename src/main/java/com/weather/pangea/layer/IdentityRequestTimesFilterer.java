/*
 * Passes request times through unchanged as one shared instance, and can serve as the innermost
 * filterer that the wrapping filterers call first.
 */
package com.weather.pangea.layer;

import com.weather.pangea.dal.RequestTime;

import java.util.List;

public class IdentityRequestTimesFilterer implements RequestTimesFilterer {

    private static final IdentityRequestTimesFilterer INSTANCE = new IdentityRequestTimesFilterer();

    private IdentityRequestTimesFilterer() {
    }

    /**
     * @param requestTimes the List of {@link RequestTime}s to filter
     * @return requestTimes
     */
    @Override
    public List<RequestTime> filterRequestTimes(List<RequestTime> requestTimes) {
        // Returns the same list object, not a copy, so any change a caller makes to the result
        // also changes the input.
        return requestTimes;
    }

    public static IdentityRequestTimesFilterer getInstance() {
        return INSTANCE;
    }
}
