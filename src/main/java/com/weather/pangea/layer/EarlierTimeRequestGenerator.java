package com.weather.pangea.layer;

import com.weather.pangea.layer.internal.AbstractRequestGenerator;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTimeUtils;
import com.weather.pangea.layer.internal.ProductTypeGroup;

import javax.annotation.CheckForNull;

/**
 * Resolves a requested time to the product time at or before it, never after it.
 */
public class EarlierTimeRequestGenerator extends AbstractRequestGenerator {

    /**
     * @return the valid product time at the given time or the last valid one before it; null if none
     */
    @CheckForNull
    @Override
    public ProductTime getProductTimeFor(long time, ProductTypeGroup productGroup) {
        return ProductTimeUtils.getClosestBeforeValidElement(productGroup.getProductTimes(), time);
    }

}
