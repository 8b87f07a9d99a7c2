package com.weather.pangea.layer;

import com.weather.pangea.dal.RequestTime;

import java.util.List;

/**
 * Filterers wrap one another. Each implementation shown calls its wrapped filterer first, then
 * trims that result.
 */
public interface RequestTimesFilterer {

    /**
     * Takes the input list of {@link RequestTime}s and returns an output (possibly different) list of RequestTimes.
     * Implementors should document how the output list is different than input list. Implementors are also welcome to
     * modify the internal state of the RequestTimesFilterer when calling this method.
     * @param initialRequestTimes the request times to filter
     * @return the filtered list of request times
     */
    List<RequestTime> filterRequestTimes(List<RequestTime> initialRequestTimes);
}
