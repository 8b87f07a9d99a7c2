package com.weather.pangea.dal;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Helpers for turning layer tiles into downloads.
 */
public final class RequestUtil {

    private RequestUtil() {
    }

    /**
     * Creates the download parameters of the layer tiles whose product has info. With a level of
     * detail offset, each tile is fetched as its ancestor that many zoom levels up, and tiles
     * sharing an ancestor share one download.
     *
     * @param productInfoMap the info of the products the tiles are for
     * @param tiles          the layer tiles
     * @param lodOffset      how many zoom levels below the layer tiles the data tiles are
     * @return the parameters in tile order, without repeats
     */
    public static Collection<TileDownloadParameters> createDownloadParameters(
            Map<ProductIdentifier, ProductInfo> productInfoMap, Collection<LayerTile<?>> tiles, int lodOffset) {
        Collection<TileDownloadParameters> parameters = new LinkedHashSet<>();
        for (LayerTile<?> layerTile : tiles) {
            for (ProductDownloadUnit unit : layerTile.getDownloadUnit().getProductDownloadUnits()) {
                ProductInfo productInfo = productInfoMap.get(unit.getProduct());
                if (productInfo != null) {
                    Tile tile = layerTile.getCoordinate();
                    int offset = Math.min(lodOffset, tile.getZoom());
                    Tile dataTile = new Tile(tile.getX() >> offset, tile.getY() >> offset, tile.getZoom() - offset);
                    parameters.add(new TileDownloadParameters(dataTile, unit, productInfo));
                }
            }
        }
        return parameters;
    }
}
