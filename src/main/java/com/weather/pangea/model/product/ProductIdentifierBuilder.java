/*
 * Gathers a product key, type and extra dimensions through chained setters and passes them to the
 * ProductIdentifier constructor on build.
 */
package com.weather.pangea.model.product;

import java.util.Collections;
import java.util.Map;

/**
 * Builds a ProductIdentifier; type 0 and no extra dimensions unless set.
 */
public class ProductIdentifierBuilder {

    /**
     * Stays null until set, and build then fails the constructor's not-null check on the key.
     */
    private ProductKey productKey;

    private int type;

    private Map<String, String> extraDimensions = Collections.emptyMap();

    public ProductIdentifierBuilder setProductKey(ProductKey productKey) {
        this.productKey = productKey;
        return this;
    }

    public ProductIdentifierBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ProductIdentifierBuilder setExtraDimensions(Map<String, String> extraDimensions) {
        // The map is kept as given, not copied, so later changes the caller makes to it still show
        // through the built identifier's unmodifiable view.
        this.extraDimensions = extraDimensions;
        return this;
    }

    public ProductIdentifier build() {
        return new ProductIdentifier(productKey, type, extraDimensions);
    }
}
