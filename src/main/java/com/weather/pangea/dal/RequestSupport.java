package com.weather.pangea.dal;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Implemented by layers that need tiles. createRequest says what to load, and getDataProvider says
 * where it comes from.
 */
public interface RequestSupport {

    /**
     * Creates a {@link RequestInfo} from the {@link com.weather.pangea.geom.ScreenBounds} and the
     * current time.
     *
     * @param bounds      ScreenBounds that the model is requesting for
     * @param currentTime the current time in millis for the system
     * @return {@link RequestInfo} which specifies which compatible tiles are needed by this
     * layer to render the model in its current state, or NULL if nothing else
     * needs loading.
     */
    @CheckForNull
    RequestInfo createRequest(ScreenBounds bounds, long currentTime);

    /**
     * @return {@link DataProvider} This layer needs tiles from.
     */
    DataProvider<?> getDataProvider();

    /**
     * The {@link RequestInfo} class is a description of what tiles and product info are required
     * to fulfill a request.
     */
    class RequestInfo {
        private final Map<ProductIdentifier, ProductInfo> productInfoMap;
        private final Collection<LayerTile<?>> requiredTiles;

        /**
         * Create a new RequestInfo object.
         *
         * @param productInfoMap the map of ProductInfo that is required for this request
         * @param requiredTiles the collection of tiles this layer needs to download or requires to
         *                      be in memory
         */
        public RequestInfo(Map<ProductIdentifier, ProductInfo> productInfoMap,
                           Collection<? extends LayerTile<?>> requiredTiles) {
            // Both inputs are copied and wrapped read-only, so later changes to the caller's
            // collections do not affect this object. A null requiredTiles fails in the ArrayList
            // copy without a message.
            this.productInfoMap = Collections.unmodifiableMap(new HashMap<>(
                    Preconditions.checkNotNull(productInfoMap, "productInfoMap cannot be null")));
            // The copy keeps the caller's iteration order, and equals compares tiles in that
            // order.
            this.requiredTiles = Collections.unmodifiableList(new ArrayList<>(requiredTiles));
        }

        public Map<ProductIdentifier, ProductInfo> getProductInfoMap() {
            return productInfoMap;
        }

        public Collection<LayerTile<?>> getRequiredTiles() {
            return requiredTiles;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RequestInfo that = (RequestInfo) o;

            // Two infos with the same tiles in a different order are not equal, because
            // List.equals compares by position.
            return productInfoMap.equals(that.productInfoMap) &&
                    requiredTiles.equals(that.requiredTiles);

        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so the two stay consistent.
            int result = productInfoMap.hashCode();
            result = 31 * result + requiredTiles.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "RequestInfo{" +
                    "productInfoMap=" + productInfoMap +
                    ", requiredTiles=" + requiredTiles +
                    '}';
        }
    }
}
