/*
 * Lets callers look up a layer's features inside a geographic area and listen for touches on them;
 * both touch streams default to empty, so a layer that does not override them emits no touch
 * events.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * A layer whose features can be found in an area and touched.
 */
public interface FeatureFinder {

    Collection<Feature> findFeaturesAt(LatLngBounds geoBounds);

    default Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return Observable.empty();
    }

    default Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        return Observable.empty();
    }
}
