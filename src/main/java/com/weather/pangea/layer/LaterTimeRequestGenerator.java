package com.weather.pangea.layer;

import com.weather.pangea.layer.internal.AbstractRequestGenerator;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTimeUtils;
import com.weather.pangea.layer.internal.ProductTypeGroup;

import javax.annotation.CheckForNull;

/**
 * Resolves a requested time to the product time at or after it, never before it.
 */
public class LaterTimeRequestGenerator extends AbstractRequestGenerator {

    /**
     * Gets a valid ProductTime that exists at the given time or returns the first ProductTime that is after the given
     * time and is valid
     * @param time         the time to fetch the ProductTime for
     * @param productGroup the {@link ProductTypeGroup} to find the best ProductTime for
     * @return return the ProductTime with the given time or returns the first ProductTime that is after the given
     * time and is valid; null if none were found
     */
    @CheckForNull
    @Override
    public ProductTime getProductTimeFor(long time, ProductTypeGroup productGroup) {
        // Returns null when no valid product time is at or after the given time, so callers must
        // check the result.
        return ProductTimeUtils.getClosestAfterValidElement(productGroup.getProductTimes(), time);
    }

}
