package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collection;
import java.util.List;

/**
 * Interface used to generate a set of Url Templates based on the configured products. Urls
 * must be in a format that can be fed directly to mapbox as url template.
 *
 * <p>Dynamic layers require a tile URL factory to adjust the dynamic layer's tiles based on products
 * that have been configured into the layer. This is the mechanism to map from the
 * {@link ProductInfo} in each of the products, as well as the zoom, column
 * and row values to a URL that can be understood by the server. The format that the tile server
 * uses is specific to the server. The following example works for Google style XYZ tile systems:
 *
 * <pre>
 * public List&lt;List&lt;String&gt;&gt; getUrlTemplates( final ProductInfo product,
 *                                                  final Collection&lt;RequestTime&gt; times) {
 *      return Collections.singletonList(Collections.singletonList(
 *              "http://tiles.example/z={z}&c={x}&r={y}"
 *      ));
 * }
 * </pre>
 */
public interface TileUrlTemplateCreator {

    /**
     * Gets the list of url templates used to fetch data from a data source or renderer on a map. See
     * Mapbox documentation for details on how this is used to generate the layer. The
     * zoom levels are passed back through the {z} parameter and row and columns are passed
     * back through the {x} and {y} parameters.
     *
     * <p>Must not be null
     *
     * @param productInfo information on the product who's url templates are being generated
     *
     * @param times times to include
     * @return list of url template
     */
    List<List<String>> getUrlTemplates(final ProductInfo productInfo, final Collection<RequestTime> times);
}
