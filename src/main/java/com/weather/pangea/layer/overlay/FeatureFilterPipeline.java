package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a layer's features and the screen bounds into what it shows: each time either changes,
 * the features are filtered, sorted and clustered for the bounds.
 */
abstract class FeatureFilterPipeline {

    private final FeatureFilterer featureFilterer;
    private final FeatureSorter featureSorter;
    private final FeatureClusterer featureClusterer;

    FeatureFilterPipeline(FeatureFilterer featureFilterer, FeatureSorter featureSorter, FeatureClusterer featureClusterer) {
        this.featureFilterer = featureFilterer;
        this.featureSorter = featureSorter;
        this.featureClusterer = featureClusterer;
    }

    /**
     * @param features     the layer's features as they change
     * @param screenBounds the screen bounds as they change
     * @return the cluster results for the latest features and bounds
     */
    Observable<FeatureClusterer.ClusterResults> create(Observable<? extends List<Feature>> features,
                                                       Observable<ScreenBounds> screenBounds) {
        Observable<Pair<FeatureClusterer.ClusterResults, ScreenBounds>> clustered =
                Observable.combineLatest(features, screenBounds, (list, bounds) -> {
                    // The filterer and sorter may keep the list they are given, so each gets a copy.
                    List<Feature> filtered = featureFilterer.filter(new ArrayList<>(list), bounds);
                    List<Feature> sorted = featureSorter.sort(new ArrayList<>(filtered));
                    return Pair.create(featureClusterer.cluster(sorted, bounds), bounds);
                });
        return createPostClusterObservable(clustered);
    }

    /**
     * @param observable the cluster results, each with the bounds they were made for
     * @return the cluster results to show
     */
    protected abstract Observable<FeatureClusterer.ClusterResults> createPostClusterObservable(
            Observable<Pair<FeatureClusterer.ClusterResults, ScreenBounds>> observable);
}
