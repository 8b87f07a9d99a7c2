package com.weather.pangea.model.product;

import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

/**
 * Identifies the data of a layer: the product key, a product type and extra request dimensions.
 */
public class ProductIdentifier {

    private final ProductKey productKey;

    private final int type;

    private final Map<String, String> extraDimensions;

    public ProductIdentifier(String productCode) {
        this(new ProductKey(productCode), 0, Collections.<String, String>emptyMap());
    }

    public ProductIdentifier(ProductKey productKey, int type, Map<String, String> extraDimensions) {
        this.productKey = Preconditions.checkNotNull(productKey, "productKey cannot be null");
        this.type = type;
        this.extraDimensions = Collections.unmodifiableMap(extraDimensions);
    }

    public ProductKey getProductKey() {
        return productKey;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getExtraDimensions() {
        return extraDimensions;
    }

    /**
     * The query parameters a tile request of this product carries besides its dimensions; no
     * product of this SDK has any.
     */
    public Map<String, String> getTileQueryParams() {
        return Collections.emptyMap();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductIdentifier)) {
            return false;
        }
        ProductIdentifier that = (ProductIdentifier) o;
        return type == that.type && productKey.equals(that.productKey)
                && extraDimensions.equals(that.extraDimensions);
    }

    @Override
    public int hashCode() {
        return (31 * productKey.hashCode() + type) * 31 + extraDimensions.hashCode();
    }

    @Override
    public String toString() {
        return "ProductIdentifier{" + productKey + ", type=" + type + ", " + extraDimensions + '}';
    }
}
