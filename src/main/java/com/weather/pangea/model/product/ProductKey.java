/*
 * Holds a product code and id, neither of which may be null; the one-argument constructor uses the
 * code as the id too. Equality and hashing use both strings, and toString prints the code alone
 * when the two match.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.internal.Preconditions;

/**
 * Names a product on the data servers: its code and its id, which is the code unless given.
 */
public class ProductKey {

    private final String productCode;

    private final String productId;

    public ProductKey(String productCode) {
        this(productCode, productCode);
    }

    public ProductKey(String productCode, String productId) {
        this.productCode = Preconditions.checkNotNull(productCode, "productCode cannot be null");
        this.productId = Preconditions.checkNotNull(productId, "productId cannot be null");
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with the same code but different ids are not equal.
        return o instanceof ProductKey && productCode.equals(((ProductKey) o).productCode)
                && productId.equals(((ProductKey) o).productId);
    }

    @Override
    public int hashCode() {
        return 31 * productCode.hashCode() + productId.hashCode();
    }

    @Override
    public String toString() {
        // With code "radar" and id "radar" this prints radar; with id "v2" it prints radar:v2.
        return productCode.equals(productId) ? productCode : productCode + ':' + productId;
    }
}
