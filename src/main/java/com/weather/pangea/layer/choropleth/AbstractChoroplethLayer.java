/*
 * Base choropleth layer that keeps the clickable flag and the feature handler its builder
 * produced, and passes count-property changes, point inspection and touch streams on to that
 * handler. The constructor gives the handler a touch-result stream tied to this layer's destroy
 * signal and the config's event bus. The handler's touch-stream getters work only after that.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import io.reactivex.Observable;

import java.util.List;

class AbstractChoroplethLayer
        extends AbstractLayer<ChoroplethRenderer>
        implements ChoroplethLayer {
    /**
     * Created by the builder's preBuild from the renderer and count property, so it exists before
     * this constructor runs.
     */
    protected final ChoroplethFeatureHandler featureHandler;
    private final boolean clickable;

    protected AbstractChoroplethLayer(AbstractChoroplethLayerBuilder<?, ?> builder) {
        super(builder);
        featureHandler = builder.getFeatureHandler();
        clickable = builder.isClickable();

        // Must happen here: the handler's touch-stream getters read this stream, and the handler's
        // own constructor does not set one.
        featureHandler.setMapTouchResultEventStream(new MapTouchResultEventStream(getDestroyCompletable(),
                                                                                  builder.getPangeaConfig().getEventBus(), this));
    }

    @Override
    public void setCountProperty(String countProperty) {
        featureHandler.setCountProperty(countProperty);
    }

    @Override
    public List<ChoroplethRegionDetails> inspect(LatLng latLng, List<String> propertyNames,
                                                 AdministrationLevel administrationLevel) {
        return featureHandler.inspect(latLng, propertyNames, administrationLevel);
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
