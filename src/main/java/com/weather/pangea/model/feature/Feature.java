package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.geom.Locatable;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A geographic feature from a data server: an id, its properties and the time it is valid at.
 * A feature layer keeps the overlay styled for it and any values computed for it.
 */
public abstract class Feature implements Locatable {

    private final String id;

    private final Map<String, Object> properties;

    @CheckForNull
    private final Long validTime;

    @CheckForNull
    private Overlay overlay;

    @CheckForNull
    private Object computed;

    @CheckForNull
    private Layer layer;

    protected Feature(String id, Map<String, Object> properties, @CheckForNull Long validTime) {
        this.id = id;
        this.properties = new HashMap<>(properties);
        this.validTime = validTime;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    /**
     * Adds details fetched for the feature to its properties, replacing those of the same name.
     */
    public void addProperties(Map<String, Object> details) {
        properties.putAll(details);
    }

    @CheckForNull
    public Long getValidTime() {
        return validTime;
    }

    public LatLng getGeoCenter() {
        return getBounds().getCenter();
    }

    @CheckForNull
    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(@CheckForNull Overlay overlay) {
        this.overlay = overlay;
    }

    @CheckForNull
    public Object getComputed() {
        return computed;
    }

    public void setComputed(@CheckForNull Object computed) {
        this.computed = computed;
    }

    /**
     * The layer that shows the feature, set when a feature layer takes it.
     */
    @CheckForNull
    public Layer getLayer() {
        return layer;
    }

    public void setLayer(@CheckForNull Layer layer) {
        this.layer = layer;
    }

    @Override
    public abstract LatLngBounds getBounds();
}
