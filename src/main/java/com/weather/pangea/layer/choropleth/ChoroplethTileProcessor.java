/*
 * Flattens the features of every target tile on screen into one list and passes it to the
 * ChoroplethFeatureHandler shared with the layer. Request times are ignored.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;

class ChoroplethTileProcessor implements TiledLayerProcessor<Collection<Feature>> {

    private final ChoroplethFeatureHandler featureHandler;

    ChoroplethTileProcessor(ChoroplethFeatureHandler featureHandler) {
        this.featureHandler = featureHandler;
    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<Collection<Feature>> onScreen) {
        Collection<LayerTile<Collection<Feature>>> tilesToRender = onScreen.getTargetTiles();
        // Features are concatenated without de-duplication, so a feature present in two tiles
        // appears twice.
        Collection<Feature> allFeatures = new ArrayList<>();
        for (LayerTile<Collection<Feature>> tile : tilesToRender) {
            Collection<Feature> features = tile.getData();
            // A tile with no data yet contributes nothing; two loaded tiles of 3 and 4 features
            // plus one pending tile give a list of 7.
            if (features != null) {
                allFeatures.addAll(features);
            }
        }
        // Called even when no tile has data, in which case the list passed is empty.
        featureHandler.setFeatures(allFeatures);
    }

    /**
     * Layer times are not used by this processor.
     */
    @Override
    public void setLayerTimes(Collection<RequestTime> times) {

    }
}
