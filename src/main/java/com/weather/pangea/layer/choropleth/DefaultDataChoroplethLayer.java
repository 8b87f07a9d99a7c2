/*
 * Data-provider-backed choropleth layer that delegates the count property, inspection and touch
 * event streams to the ChoroplethFeatureHandler its builder creates. The same handler sits inside
 * the builder's ChoroplethTileProcessor, so tile data and queries share state.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

public class DefaultDataChoroplethLayer
        extends PangeaDataLayer<ChoroplethRenderer, Collection<Feature>>
        implements ChoroplethLayer {

    private final ChoroplethFeatureHandler featureHandler;
    private final boolean clickable;

    /**
     * The builder must have run validateReadyForBuild first, since getFeatureHandler is null until
     * then.
     */
    DefaultDataChoroplethLayer(DefaultDataChoroplethLayerBuilder builder) {
        super(builder);
        this.featureHandler = builder.getFeatureHandler();
        // Clickability is fixed at build time; this class offers no setter for it.
        this.clickable = builder.isClickable();

        // The touch result stream is tied to this layer's destroy completable and the config's
        // event bus, with this layer passed as the source.
        featureHandler.setMapTouchResultEventStream(new MapTouchResultEventStream(getDestroyCompletable(),
          builder.getPangeaConfig().getEventBus(),
          this));
    }

    @Override
    public void setCountProperty(String countProperty) {
        featureHandler.setCountProperty(countProperty);
    }

    @Override
    public List<ChoroplethRegionDetails> inspect(LatLng point, List<String> targetPropertyGroup, AdministrationLevel requestedLevel) {
        return featureHandler.inspect(point, targetPropertyGroup, requestedLevel);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream() {
        return featureHandler.getChoroplethTouchStream();
    }

    @Override
    public Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream() {
        return featureHandler.getChoroplethLongTouchStream();
    }
}
