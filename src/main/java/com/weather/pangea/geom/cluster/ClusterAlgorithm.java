package com.weather.pangea.geom.cluster;

import com.weather.pangea.geom.ScreenBounds;

import java.util.Collection;

/**
 * Groups items that lie near each other on screen. A feature layer uses one when it is handed
 * one; otherwise it leaves its features unclustered.
 */
public interface ClusterAlgorithm {

    /**
     * @param items              the items to group
     * @param clusteringDistance how near, in pixels, two items must lie on screen to share a
     *                           cluster
     * @param screenBounds       what the map shows
     * @return the clusters; an item that joins no other stands in a cluster of its own
     */
    <T extends Clusterable> Collection<Cluster<T>> cluster(Collection<T> items, int clusteringDistance,
                                                          ScreenBounds screenBounds);
}
