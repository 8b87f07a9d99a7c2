package com.weather.pangea.geom.cluster;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Neighbouring items drawn as one marker at the cluster's point.
 *
 * @param <T> the type of the items
 */
public class Cluster<T extends Clusterable> implements Clusterable {

    private final LatLng geoPoint;
    private final Collection<T> items;

    public Cluster(LatLng geoPoint, Collection<? extends T> items) {
        this.geoPoint = Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null");
        this.items = Collections.unmodifiableCollection(new ArrayList<>(items));
    }

    @Override
    public LatLng getGeoPoint() {
        return geoPoint;
    }

    public Collection<T> getItems() {
        return items;
    }

    /**
     * @return how many items the cluster stands for
     */
    public int size() {
        return items.size();
    }
}
