/*
 * Runs the caller's function over a batch of tile results first, then rebuilds each result that
 * has data so that its features are the pool's shared instances.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps a data feature layer's downloaded tiles with the caller's function, then swaps each tile's
 * features for their pooled instances.
 */
class FeatureMappingFunction
        implements Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> {

    private final FeaturePool featurePool;
    private final Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> delegate;

    FeatureMappingFunction(FeaturePool featurePool,
                           Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> delegate) {
        this.featurePool = featurePool;
        this.delegate = delegate;
    }

    @Override
    public Collection<TileResult<Collection<Feature>>> apply(Collection<TileResult<Collection<Feature>>> results) {
        List<TileResult<Collection<Feature>>> pooled = new ArrayList<>();
        // The delegate's output, not the input, is pooled, so the delegate sees the features as
        // they were downloaded.
        for (TileResult<Collection<Feature>> result : delegate.apply(results)) {
            Collection<Feature> features = result.getTileData();
            // A tile with null data is passed on as it came; otherwise a new result keeps the
            // downloaded flag and status but holds the pooled list.
            pooled.add(features == null ? result
                    : new TileResult<Collection<Feature>>(result.getTileDownloaded(), result.getStatus(), featurePool.pool(features)));
        }
        return pooled;
    }
}
