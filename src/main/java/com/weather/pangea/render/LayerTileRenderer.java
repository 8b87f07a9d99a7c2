package com.weather.pangea.render;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A renderer that follows a tile lifecycle.
 *
 * @param <T> type of the data rendered by this renderer
 */
public interface LayerTileRenderer<T> extends Renderer {

    /**
     * Set the times of the layer.
     *
     * @param layerTimes times of the layer this renderer is working with
     */
    void setLayerTimes(@Nonnull Collection<RequestTime> layerTimes);

    /**
     * Optional, like the two methods below: the default ignores the bounds. Only setLayerTimes,
     * setTime and setCurrentTiles must be implemented.
     */
    default void setLayerBounds(@Nonnull LatLngBounds bounds) {
        // no op, implement if needed
    }

    /**
     * Optional.
     *
     * @param productInfoMap map containing all the product info
     */
    default void setProductInfoMap(@Nonnull Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // no op, implement if needed
    }

    /**
     * Set the zoom offset for this layer.
     *
     * @param zoomOffset the zoom offset
     */
    default void setZoomOffset(int zoomOffset) {
        // no op, implement if needed
    }

    /**
     * Set the current time info. Cause the renderer to be aware of its current display time.
     *
     * @param timeInfo time info of the data to render
     */
    void setTime(@Nonnull LayerTimeInfo timeInfo);

    /**
     * Set the tiles currently on the screen.
     *
     * @param tiles tiles currently on the screen
     */
    void setCurrentTiles(@Nonnull OnScreenLayerTiles<T> tiles);
}
