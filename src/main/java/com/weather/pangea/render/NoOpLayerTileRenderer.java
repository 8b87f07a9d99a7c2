/*
 * Gives empty bodies to the three methods LayerTileRenderer requires, on top of NoOpRenderer, to
 * serve where a layer tile renderer that draws nothing is wanted. The optional setters keep their
 * interface defaults.
 */
package com.weather.pangea.render;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;

import java.util.Collection;

import javax.annotation.Nonnull;

public class NoOpLayerTileRenderer<T> extends NoOpRenderer implements LayerTileRenderer<T> {

    @Override
    public void setLayerTimes(@Nonnull Collection<RequestTime> layerTimes) {
        // Do nothing.
    }

    @Override
    public void setTime(@Nonnull LayerTimeInfo timeInfo) {
        // Do nothing.
    }

    @Override
    public void setCurrentTiles(@Nonnull OnScreenLayerTiles<T> tiles) {
        // Do nothing.
    }
}
