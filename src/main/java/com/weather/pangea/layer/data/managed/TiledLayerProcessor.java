package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;

import java.util.Collection;

/**
 * Hands a tiled layer's on-screen tiles to what shows them.
 *
 * @param <DataT> the type of the tiles' data
 */
public interface TiledLayerProcessor<DataT> {

    /**
     * Called each time the tiles that can be shown change.
     */
    void setCurrentTiles(OnScreenLayerTiles<DataT> currentTiles);

    /**
     * Called each time the times the layer can show change.
     */
    void setLayerTimes(Collection<RequestTime> layerTimes);
}
