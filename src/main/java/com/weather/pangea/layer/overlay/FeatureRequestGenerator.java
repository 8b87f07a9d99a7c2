package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.layer.internal.AbstractRequestGenerator;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTimeUtils;
import com.weather.pangea.layer.internal.ProductTypeGroup;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Requests every product time valid at the layer time, since a feature layer shows the features
 * of all of them (such as the strikes of each file of the last half hour); the feature time
 * dedupper then keeps one copy of a feature found in several.
 */
public class FeatureRequestGenerator extends AbstractRequestGenerator {

    @Override
    public List<ProductDownloadUnit> generateRequests(long time, ProductTypeGroup productTypeGroup) {
        List<ProductDownloadUnit> units = new ArrayList<>();
        for (ProductTime productTime : productTypeGroup.getProductTimes()) {
            if (productTime.isValidFor(time)) {
                units.add(productTime.createDownloadUnit());
            }
        }
        return units;
    }

    @CheckForNull
    @Override
    public ProductTime getProductTimeFor(long time, ProductTypeGroup productTypeGroup) {
        return ProductTimeUtils.getClosestValidElement(productTypeGroup.getProductTimes(), time);
    }
}
