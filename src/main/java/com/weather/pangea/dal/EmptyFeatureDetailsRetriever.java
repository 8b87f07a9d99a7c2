package com.weather.pangea.dal;

import java.util.Collections;
import java.util.Map;

/**
 * Used by a {@link FeatureDataProvider} when no {@link FeatureDetailsRetriever} is set. Returns an empty map for all
 * {@link Feature} and {@link ProductInfo}.
 */
public class EmptyFeatureDetailsRetriever implements FeatureDetailsRetriever {
    /**
     * Never fails and returns an immutable empty map, so callers must not modify the result.
     */
    @Override
    public Map<String, Object> fetch(RequestInfo params) {
        return Collections.emptyMap();
    }
}
