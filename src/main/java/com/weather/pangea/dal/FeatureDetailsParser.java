package com.weather.pangea.dal;

import java.util.Map;

/**
 * Parser to turn API responses into data model objects.
 */
public interface FeatureDetailsParser {
    /**
     * Parses a response from the API to retrieve feature details.
     *
     * @param content Retrieved API response content
     * @return Feature details map
     */
    Map<String, Object> parse(String content) throws ValidationException;
}
