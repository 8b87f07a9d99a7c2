/*
 * Picks the group's product time nearest to the requested time, among those valid for it, or none.
 */
package com.weather.pangea.layer.internal;

import javax.annotation.CheckForNull;

public class NearestTimeRequestGenerator extends AbstractRequestGenerator {
    @CheckForNull
    @Override
    public ProductTime getProductTimeFor(long timeInMsUTC, ProductTypeGroup productTypeGroup) {
        return ProductTimeUtils.getClosestValidElement(productTypeGroup.getProductTimes(), timeInMsUTC);
    }
}
