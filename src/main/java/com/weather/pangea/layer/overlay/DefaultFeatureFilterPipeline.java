package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.ScreenBounds;

import io.reactivex.Observable;

/**
 * The default implementation of the feature filter pipeline.
 */
class DefaultFeatureFilterPipeline extends FeatureFilterPipeline {
    
    DefaultFeatureFilterPipeline(FeatureFilterer featureFilterer, FeatureSorter featureSorter, FeatureClusterer featureClusterer) {
        super(featureFilterer, featureSorter, featureClusterer);
    }
    
    /**
     * By default the types are the same pre and post cluster, so this can be a simple map.
     * @param observable the ClusterResults observable.
     */
    @Override
    protected Observable<FeatureClusterer.ClusterResults> createPostClusterObservable(Observable<Pair<FeatureClusterer.ClusterResults, ScreenBounds>> observable) {
        // Drops the screen bounds and passes the cluster results through unchanged.
        return observable.map(pair -> pair.first);
    }
}
