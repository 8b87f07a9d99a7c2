/*
 * Turns a requested UTC time into at most one download unit: the subclass picks a ProductTime for
 * the group, and a match becomes a single-element list while no match gives an empty list.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.ProductDownloadUnit;

import java.util.Collections;
import java.util.List;

public abstract class AbstractRequestGenerator implements RequestGenerator {
    @Override
    public List<ProductDownloadUnit> generateRequests(long timeInMsUTC, ProductTypeGroup productTypeGroup) {
        ProductTime productTime = getProductTimeFor(timeInMsUTC, productTypeGroup);
        if(productTime == null){
            return Collections.emptyList();
        } else {
            return Collections.singletonList(productTime.createDownloadUnit());
        }
    }
}
