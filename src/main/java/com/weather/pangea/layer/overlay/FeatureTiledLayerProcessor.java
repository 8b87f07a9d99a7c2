package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Hands a data feature layer's handler the features of its on-screen tiles that are valid at the
 * layer time, with features found at several times kept once.
 */
class FeatureTiledLayerProcessor implements TiledLayerProcessor<Collection<Feature>> {

    private final FeatureHandler featureHandler;
    private final FeatureValidator validator;
    private final FeatureTimeDedupper timeDedupper;
    @Nullable
    private DefaultDataFeatureLayer layer;

    FeatureTiledLayerProcessor(FeatureHandler featureHandler, FeatureValidator validator, FeatureTimeDedupper timeDedupper) {
        this.featureHandler = featureHandler;
        this.validator = validator;
        this.timeDedupper = timeDedupper;
    }

    /**
     * The layer whose time the features are checked against, and which they are shown by; the
     * handler follows the screen bounds the layer is handed with each camera change.
     */
    void setLayer(DefaultDataFeatureLayer layer) {
        this.layer = layer;
        layer.getLayerCameraChangedStream().subscribe(event -> featureHandler.updateScreenBounds(event.getScreenBounds()));
    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<Collection<Feature>> currentTiles) {
        if (layer == null) {
            return;
        }
        List<Feature> features = new ArrayList<>();
        for (LayerTile<Collection<Feature>> tile : currentTiles.getTargetTiles()) {
            Collection<Feature> tileFeatures = tile.getData();
            if (tileFeatures != null) {
                features.addAll(tileFeatures);
            }
        }
        Long time = layer.getCurrentTime();
        long now = time == null ? System.currentTimeMillis() : time;
        featureHandler.setFeatures(timeDedupper.dedup(validator.getValidFeatures(features, now), now), layer);
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> layerTimes) {
        // The layer time, read with each tile update, is all the processor needs.
    }
}
