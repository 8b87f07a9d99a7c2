/*
 * Immutable event that pairs a required layer with a snapshot of its product info, keyed by
 * ProductIdentifier. The constructor copies the caller's map into a new HashMap and wraps it
 * read-only. Later changes to the source map therefore do not show, and the getter returns the
 * wrapper. Equality and hashing use the layer and the map contents.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class LayerProductInfoChangedEvent {

    private final Layer layer;
    private final Map<ProductIdentifier, ProductInfo> productInfoMap;

    public LayerProductInfoChangedEvent(Layer layer, Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // The map is checked first, so a null map is reported even when the layer is also null.
        Preconditions.checkNotNull(productInfoMap, "productInfoMap cannot be null");
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        // The copy is shallow: the keys and ProductInfo values are shared with the caller, and
        // only membership is frozen. An empty map is allowed.
        this.productInfoMap = Collections.unmodifiableMap(new HashMap<>(productInfoMap));
    }

    public Layer getLayer() {
        return layer;
    }

    public Map<ProductIdentifier, ProductInfo> getProductInfoMap() {
        return productInfoMap;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || !getClass().equals(o.getClass())) return false;

        LayerProductInfoChangedEvent that = (LayerProductInfoChangedEvent) o;

        if (!layer.equals(that.layer))
            return false;

        // Map equality is content based, so two maps holding the same entries compare equal even
        // though each event holds its own copy.
        return productInfoMap.equals(that.productInfoMap);
    }

    @Override
    public int hashCode() {
        int result = layer.hashCode();
        result = 31 * result + productInfoMap.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LayerProductInfoChangedEvent{" +
                "layer=" + layer +
                ", productInfoMap=" + productInfoMap +
                '}';
    }
}
