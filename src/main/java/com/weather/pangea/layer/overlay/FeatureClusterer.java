/*
 * Sends only the point features to the cluster algorithm, with the clustering distance and the
 * screen bounds. Features that are not points, and clusters that hold one point, are shown alone.
 * Larger clusters are returned as the algorithm made them. Without an algorithm the input list
 * itself is returned as the features, not a copy, with an empty cluster list.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Splits a layer's features into those shown alone and clusters of point features, with the
 * layer's cluster algorithm. Without one, every feature is shown alone.
 */
class FeatureClusterer {

    @Nullable
    private final ClusterAlgorithm clusterAlgorithm;
    private final int clusteringDistance;

    FeatureClusterer(@Nullable ClusterAlgorithm clusterAlgorithm, int clusteringDistance) {
        this.clusterAlgorithm = clusterAlgorithm;
        this.clusteringDistance = clusteringDistance;
    }

    ClusterResults cluster(List<Feature> features, ScreenBounds screenBounds) {
        if (clusterAlgorithm == null) {
            // Collections.emptyList() is an immutable shared list, so callers cannot add clusters
            // to this result.
            return new ClusterResults(features, Collections.emptyList());
        }
        List<Feature> single = new ArrayList<>();
        List<PointFeature> points = new ArrayList<>();
        for (Feature feature : features) {
            if (feature instanceof PointFeature) {
                points.add((PointFeature) feature);
            } else {
                single.add(feature);
            }
        }
        List<Cluster<PointFeature>> clusters = new ArrayList<>();
        // For example, features [line L, point A, point B, point C] giving clusters {A, B} and {C}
        // leave single as [L, C] and clusters as [{A, B}].
        for (Cluster<PointFeature> cluster : clusterAlgorithm.cluster(points, clusteringDistance, screenBounds)) {
            // A cluster of one is shown as its feature.
            if (cluster.size() == 1) {
                single.addAll(cluster.getItems());
            } else {
                clusters.add(cluster);
            }
        }
        // Identity decides membership, so equal but distinct feature objects are not confused. The
        // pass below puts the features back in input order: input [A, L] with A in a cluster of
        // one collects [L, A] but returns [A, L].
        Set<Feature> shownAlone = Collections.newSetFromMap(new IdentityHashMap<Feature, Boolean>());
        shownAlone.addAll(single);
        List<Feature> ordered = new ArrayList<>();
        for (Feature feature : features) {
            if (shownAlone.contains(feature)) {
                ordered.add(feature);
            }
        }
        return new ClusterResults(ordered, clusters);
    }

    /**
     * The features shown alone, in the order given, and the clusters.
     */
    static class ClusterResults {
        private final List<Feature> features;
        private final List<Cluster<PointFeature>> clusters;

        ClusterResults(List<Feature> features, List<Cluster<PointFeature>> clusters) {
            this.features = features;
            this.clusters = clusters;
        }

        List<Feature> getFeatures() {
            return features;
        }

        List<Cluster<PointFeature>> getClusters() {
            return clusters;
        }
    }
}
