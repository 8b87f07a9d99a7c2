package com.weather.pangea.layer.data.map;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AbstractDataLayer;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.map.MapLayerRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Map;

/**
 * A data layer whose map loads its tiles: the renderer gets the product info, the layer's times and the time shown.
 * The layer itself downloads nothing, so it is loaded and has no tile failures.
 */
public class MapDataLayer<RendererT extends MapLayerRenderer, DataT> extends AbstractDataLayer<RendererT, DataT> {

    public MapDataLayer(final AbstractDataLayerBuilder<RendererT, DataT, ?, ?, ?> builder) {
        super(builder);
    }

    @Override
    protected void updateProductInfo(final Map<ProductIdentifier, ProductInfo> productInfo) {
        renderer.setProductInfoMap(productInfo);
    }

    @Override
    protected void onLayerTimesChange(final Collection<RequestTime> requestTimes) {
        super.onLayerTimesChange(requestTimes);
        renderer.setRequestTimes(requestTimes);
    }

    @Override
    protected void updateAnimationTimes(final AnimationTimes animationTimes) {
        super.updateAnimationTimes(animationTimes);
        renderer.setDisplayTime(animationTimes.getDisplayTime().getTimeToRequest());
    }

    @Override
    public void retryFailed() {
        // the map retries its own tiles
    }

    @Override
    public void trimCacheWithPolicy(final CleanupPolicy cleanupPolicy) {
        // the map keeps the tiles it loaded in its own cache
    }

    @Override
    protected Observable<LayerLoadingState> getLoadingStateStream() {
        return Observable.just(LayerLoadingState.LOADED);
    }

    @Override
    protected Observable<FailureType> getTileLayerFailureStream() {
        return Observable.never();
    }
}
