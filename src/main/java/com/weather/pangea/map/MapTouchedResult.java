/*
 * Holds the answer to a touch: the layer that answered it plus up to five nullable items. The
 * fields are final and set only by the constructor, so a result never changes after it is built.
 */
package com.weather.pangea.map;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * What a touch hit on the map: the topmost layer that answered it and the item it found there,
 * an overlay, a vector, a feature, a choropleth region or a geo image.
 */
public class MapTouchedResult {

    private final Layer owningLayer;
    @Nullable private final Overlay overlay;
    /**
     * LayerTouchFinder sets vector and feature to the same Feature on a vector hit, and sets
     * feature alone when an overlay's data is a Feature.
     */
    @Nullable private final Feature vector;
    @Nullable private final Feature feature;
    @Nullable private final ChoroplethRegion choroplethRegion;
    @Nullable private final GeoImage geoImage;

    /**
     * Only owningLayer is checked; any mix of the five items, including none of them, is accepted
     * as given.
     */
    public MapTouchedResult(Layer owningLayer, @Nullable Overlay overlay, @Nullable Feature vector,
            @Nullable Feature feature, @Nullable ChoroplethRegion choroplethRegion, @Nullable GeoImage geoImage) {
        this.owningLayer = Preconditions.checkNotNull(owningLayer, "owningLayer cannot be null");
        this.overlay = overlay;
        this.vector = vector;
        this.feature = feature;
        this.choroplethRegion = choroplethRegion;
        this.geoImage = geoImage;
    }

    public Layer getOwningLayer() {
        return owningLayer;
    }

    @CheckForNull
    public Overlay getOverlay() {
        return overlay;
    }

    @CheckForNull
    public Feature getVector() {
        return vector;
    }

    @CheckForNull
    public Feature getFeature() {
        return feature;
    }

    @CheckForNull
    public ChoroplethRegion getChoroplethRegion() {
        return choroplethRegion;
    }

    @CheckForNull
    public GeoImage getGeoImage() {
        return geoImage;
    }
}
