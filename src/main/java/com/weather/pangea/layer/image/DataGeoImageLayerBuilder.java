package com.weather.pangea.layer.image;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.product.ProductIdentifier;

import java.util.Collection;

import javax.annotation.CheckForNull;

/**
 * Builder for layers whose provider delivers collections of GeoImage. Adds a product identifier
 * and the tiled flag.
 */
public interface DataGeoImageLayerBuilder extends GeoImageLayerBuilder<GeoImageLayer, DataGeoImageLayerBuilder>,
        DataLayerBuilder<Collection<GeoImage>, DataProvider<Collection<GeoImage>>, GeoImageLayer, DataGeoImageLayerBuilder>{

    /**
     * Sets the product ID.
     *
     * @param product the product ID
     *
     * @return this
     * @see #getProduct()
     */
    DataGeoImageLayerBuilder setProduct(ProductIdentifier product);

    /**
     * Gets the product ID.
     *
     * @return the product Id
     *
     * @see #setProduct(ProductIdentifier)
     */
    @CheckForNull
    ProductIdentifier getProduct();

    /**
     * Redeclared so the setter returns this builder type for chaining.
     */
    @Override
    DataGeoImageLayerBuilder setTiled(boolean tiled);

    @Override
    boolean isTiled();
}
