package com.weather.pangea.dal;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.Map;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * Retrieves details for a given {@link Feature} given a {@link ProductInfo}.
 */
public interface FeatureDetailsRetriever extends Retriever<FeatureDetailsRetriever.RequestInfo, Map<String, Object>> {
    /**
     * Throws on transport or parse failures instead of returning an empty map.
     */
    @Override
    Map<String, Object> fetch(RequestInfo features) throws IOException, ValidationException;

    /**
     * Request parameter for the {@link FeatureDetailsRetriever}. This provides the required inputs to fetch the
     * {@link Feature} details from the data source.
     */
    class RequestInfo {
        /**
         * Both fields are non-null after construction, so equals and hashCode need no null checks.
         */
        final Feature feature;
        final ProductInfo productInfo;

        /**
         * Constructs a new {@link RequestInfo}.
         *
         * @param feature     {@link Feature} to fetch details for
         * @param productInfo {@link ProductInfo} having details of the data source
         */
        public RequestInfo(Feature feature, ProductInfo productInfo) {
            this.feature = checkNotNull(feature, "feature cannot be null");
            this.productInfo = checkNotNull(productInfo, "productInfo cannot be null");
        }

        /**
         * Gets the feature to fetch details for.
         *
         * @return {@link Feature}
         */
        public Feature getFeature() {
            return feature;
        }

        /**
         * Gets the product info describing the source of the feature.
         *
         * @return {@link ProductInfo}
         */
        public ProductInfo getProductInfo() {
            return productInfo;
        }

        /**
         * Requires an exact class match, so an instance of a subclass never equals a RequestInfo.
         * This keeps equals symmetric.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !getClass().equals(o.getClass())) {
                return false;
            }

            RequestInfo that = (RequestInfo) o;

            if (!feature.equals(that.feature)) {
                return false;
            }
            return productInfo.equals(that.productInfo);
        }

        /**
         * Uses the same two fields as equals: 31 times the feature hash, plus the product info
         * hash.
         */
        @Override
        public int hashCode() {
            int result = feature.hashCode();
            result = 31 * result + productInfo.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "RequestInfo{" +
                    "feature=" + feature +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }
}
