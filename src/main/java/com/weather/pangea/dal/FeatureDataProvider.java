/*
 * Extends the tile data provider for feature collections with an on-demand fetch of a feature's
 * details. The details request is sent as a prioritized job through the same download manager that
 * the tile downloads use.
 */
package com.weather.pangea.dal;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Single;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckReturnValue;

public class FeatureDataProvider extends DataProvider<Collection<Feature>> {

    private final FeatureDetailsRetriever featureDetailsRetriever;

    protected FeatureDataProvider(FeatureDataProviderBuilder builder) {
        super(builder);
        this.featureDetailsRetriever = builder.getFeatureDetailsRetriever();
    }

    @CheckReturnValue
    public Single<Map<String, Object>> fetchFeatureDetails(Feature feature, ProductInfo productInfo) {
        // defer creates and enqueues a new job on each subscription. Weight -10 puts it ahead of
        // jobs with higher weights, because the queue takes the lowest weight first.
        return Single.defer(() -> getDownloadManager().download(new RetrieverDownloadJob<>(featureDetailsRetriever,
                new FeatureDetailsRetriever.RequestInfo(feature, productInfo), -10)));
    }
}
