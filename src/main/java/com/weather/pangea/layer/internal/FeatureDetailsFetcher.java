/*
 * Fetches extra properties for a feature of one fixed product. updateProductInfo must first store
 * that product's info from a downloaded map; after that, getFeatureDetails asks the data provider
 * for details and merges them into the feature on the Android main thread.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.annotation.Nullable;

public class FeatureDetailsFetcher {
    private final ProductIdentifier product;
    @Nullable private ProductInfo productInfo;

    private final FeatureDataProvider dataProvider;

    public FeatureDetailsFetcher(ProductIdentifier product, FeatureDataProvider dataProvider) {
        this.product = Preconditions.checkNotNull(product, "product can not be null");
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider can not be null");
    }

    public void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfos) {
        // A map without this product's key leaves productInfo null, so later detail requests fail
        // the state check until a map containing the key arrives.
        this.productInfo = productInfos.get(product);
    }

    public Single<Map<String, Object>> getFeatureDetails(Feature feature){
        Preconditions.checkState(productInfo != null, "Needed product info not downloaded yet.");
        return dataProvider.fetchFeatureDetails(feature, productInfo)
                           .observeOn(AndroidSchedulers.mainThread())
                           .doOnSuccess(feature::addProperties);
    }
}
