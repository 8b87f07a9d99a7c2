package com.weather.pangea.layer.raster;

import android.graphics.Bitmap;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.product.ProductIdentifier;

import javax.annotation.CheckForNull;

/**
 * Constructs raster layers whose tile data is provided as Bitmaps through a {@link DataProvider}.
 */
public interface RasterLayerBuilder
        extends DataLayerBuilder<Bitmap, DataProvider<Bitmap>, Layer, RasterLayerBuilder> {

    /**
     * Get product config associated with this builder
     * @see #setProduct(ProductIdentifier)
     */
    @CheckForNull
    ProductIdentifier getProduct();

    /**
     * Sets the product to use to configure the layer
     *
     * @param product to utilize in conjunction with the data provider
     * @return this builder
     */
    RasterLayerBuilder setProduct(ProductIdentifier product);
}
