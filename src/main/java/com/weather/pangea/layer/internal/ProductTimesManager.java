package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductKey;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Updates its internal list of times (<code>List&lt;ProductTime&gt;</code>) whenever needed
 * based on received time info ({@link ProductInfo}), client specified settings ({@link ProductSettings})
 * in order to keep it ready for present immediately using
 * {@link #getTimes()} whenever needed
 */
 class ProductTimesManager {
    private final ProductSettings productSettings;

    // using null object pattern insuring the times is not inadvertently null
    private List<ProductTime> times = new ArrayList<>();

     ProductTimesManager(ProductSettings productSettings) {
        this.productSettings = Preconditions.checkNotNull(productSettings, "productSettings cannot be null");
    }

    /**
     * Updates the internal timeline if the given product is managed by this timeline manager
     * @return <code>true</code> if timeline was updated, <code>false</code> if the product is not managed by this timeline manager
     */
     boolean updateProductInfo(ProductKey productKey, ProductInfo productInfo){
        Preconditions.checkNotNull(productInfo, "ProductInfo must be not null");
        if(productKey.equals(productSettings.getProduct().getProductKey())) {
            updateTimes(productInfo);
            return true;
        }
        return false;
    }

    private void updateTimes(ProductInfo productInfo) {
        // Order comes from the product info and the filter; the binary searches in
        // ProductTimeUtils need it sorted by time.
        List<RequestTime> renderedTimes = productInfo.getRequestTimes();
        renderedTimes = productSettings.getFilter().filterRequestTimes(renderedTimes);

        ProductMetaData productMetaData = productInfo.getMetaData();
        // The validity window is resolved once per update and shared by every time built from it.
        long validBackward = productSettings.getValidBackward(productMetaData);
        long validForward = productSettings.getValidForward(productMetaData);
        // A new unmodifiable list is assigned each update, so a list already handed out never
        // changes under its reader.
        this.times = Collections.unmodifiableList(
            CollectionUtils.mapList(renderedTimes,
             (requestTime) -> new ProductTime(productSettings.getProduct(),
                                              productInfo,
                                              requestTime,
                                              validBackward,
                                              validForward)
            ));
    }

     /**
      * Empty until the first matching update.
      */
     List<ProductTime> getTimes() {
        return this.times;
    }
}
