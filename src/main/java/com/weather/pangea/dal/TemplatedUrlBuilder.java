package com.weather.pangea.dal;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductInfo;

/**
 * Fills a product's URL template with a tile, time, id and parameters. Each setter returns the
 * builder to use next, which need not be the same object.
 */
public interface TemplatedUrlBuilder {

    /**
     * Adds another product to the same request, for servers that send several tiles at once.
     */
    TemplatedUrlBuilder addTemplatedDataUrl(ProductInfo productInfo);

    TemplatedUrlBuilder setRequestTime(RequestTime requestTime);

    TemplatedUrlBuilder setId(String id);

    TemplatedUrlBuilder setTile(Tile tile);

    TemplatedUrlBuilder setParameter(String name, String value);

    /**
     * An extra dimension of the product is sent as a parameter of the same name unless the
     * builder places it otherwise.
     */
    default TemplatedUrlBuilder addExtraDimension(String name, String value) {
        return setParameter(name, value);
    }

    String build();
}
