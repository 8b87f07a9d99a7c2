package com.weather.pangea.layer.choropleth;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;

import java.util.Collection;

import javax.annotation.CheckForNull;

/**
 * Builder interface for building {@link ChoroplethLayer}s which obtain their choropleth features
 * from a {@link DataProvider}.
 * <p>
 * <b>Note, objects of this type should not be shared between threads.</b>
 */
public interface DataChoroplethLayerBuilder extends ChoroplethLayerBuilder<ChoroplethLayer, DataChoroplethLayerBuilder>,
        DataLayerBuilder<Collection<Feature>, DataProvider<Collection<Feature>>, ChoroplethLayer, DataChoroplethLayerBuilder> {

    /**
     * Sets the product for this layer. A {@link ProductIdentifier} describes the
     * data that this layer will render.
     *
     * @param product The product for this layer.
     */
    DataChoroplethLayerBuilder setProduct(ProductIdentifier product);

    /**
     * Gets the product set on this builder.
     *
     * @return The product set on this builder.
     */
    @CheckForNull
    ProductIdentifier getProduct();

    /**
     * Overridden to narrow the return type to this builder for chaining.
     */
    @Override
    DataChoroplethLayerBuilder setTiled(boolean tiled);

    /**
     * DefaultDataChoroplethLayerBuilder always returns false.
     */
    @Override
    boolean isTiled();
}
