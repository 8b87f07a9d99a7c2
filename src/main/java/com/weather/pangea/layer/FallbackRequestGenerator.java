package com.weather.pangea.layer;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.internal.AbstractRequestGenerator;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTypeGroup;
import com.weather.pangea.layer.internal.RequestGenerator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Asks its generators in order and takes the first product time one of them finds.
 */
public class FallbackRequestGenerator extends AbstractRequestGenerator {

    private final List<RequestGenerator> generators;

    public FallbackRequestGenerator(List<? extends RequestGenerator> generators) {
        this.generators = new ArrayList<>(Preconditions.checkNotNull(generators, "generators cannot be null"));
    }

    /**
     * @return the first product time found, or null when no generator finds one
     */
    @CheckForNull
    @Override
    public ProductTime getProductTimeFor(long time, ProductTypeGroup productGroup) {
        for (RequestGenerator generator : generators) {
            ProductTime productTime = generator.getProductTimeFor(time, productGroup);
            if (productTime != null) {
                return productTime;
            }
        }
        return null;
    }

}
