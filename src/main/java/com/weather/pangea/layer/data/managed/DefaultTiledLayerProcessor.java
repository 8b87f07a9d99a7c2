package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.LayerTileRenderer;

import java.util.Collection;

/**
 * Hands the tiles and times straight to a renderer that draws tiles.
 *
 * @param <DataT> the type of the tiles' data
 */
public class DefaultTiledLayerProcessor<DataT> implements TiledLayerProcessor<DataT> {

    private final LayerTileRenderer<DataT> renderer;

    public DefaultTiledLayerProcessor(LayerTileRenderer<DataT> renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<DataT> currentTiles) {
        renderer.setCurrentTiles(currentTiles);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> layerTimes) {
        renderer.setLayerTimes(layerTimes);
    }
}
