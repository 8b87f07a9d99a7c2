/*
 * Builder contract for feature layers fed by a FeatureDataProvider with collections of features.
 * It joins the feature-layer and data-layer builder chains and adds an optional product identifier
 * and a flag that allows duplicate features.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;

import java.util.Collection;

import javax.annotation.CheckForNull;

public interface DataFeatureLayerBuilder extends FeatureLayerBuilder<DataFeatureLayer, DataFeatureLayerBuilder>,
        DataLayerBuilder<Collection<Feature>, FeatureDataProvider, DataFeatureLayer, DataFeatureLayerBuilder> {

    @CheckForNull
    ProductIdentifier getProduct();

    /**
     * @return true if duplicate features are allowed
     */
    boolean isDuplicateFeaturesAllowed();

    DataFeatureLayerBuilder setDuplicateFeaturesAllowed(boolean duplicateFeaturesAllowed);

    DataFeatureLayerBuilder setProduct(ProductIdentifier product);
}
