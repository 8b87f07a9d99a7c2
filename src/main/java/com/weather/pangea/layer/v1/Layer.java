package com.weather.pangea.layer.v1;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.LayerCameraChangedEvent;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.event.LayerProductInfoChangedEvent;
import com.weather.pangea.event.LayerRangeChangedEvent;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.event.LayerTimesChangedEvent;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.RenderConfigurable;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.Range;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Defaults let a layer without data implement only the abstract methods. Every event stream
 * defaults to empty. show, hide, visibility and opacity default to delegating to getRenderer.
 */
public interface Layer extends RenderConfigurable {
    /**
     * @return an Observable which will emit a single item, a LayerLoadedEvent, whenever the layer's data has
     * finished loaded
     */
    default Observable<LayerLoadedEvent> getLayerLoadedEventStream() {
        // Observable.empty completes at once without emitting, so subscribers get no events, only
        // completion.
        return Observable.empty();
    }

    /**
     * @return an Observable which will emit a single item, a LayerLoadingEvent, whenever this layer's data
     * has started loading
     */
    default Observable<LayerLoadingEvent> getLayerLoadingEventStream() {
        return Observable.empty();
    }

    /**
     * Refreshes the product info of this layer. If there are any updates to Layer information, the Maybe emits a Map
     * of productId to ProductInfo. By default this returns an empty Maybe.
     *
     * @return a Maybe that contains no more than one item, as described above
     */
    @CheckReturnValue
    default Maybe<Map<ProductIdentifier, ProductInfo>> refreshProductInfo() {
        // Maybe.empty completes without a value, which callers read as no product info updates.
        return Maybe.empty();
    }

    /**
     * Updates the Layer and its underlying renderer to reflect changes to the camera/time.
     */
    void update();

    /**
     * @return an Observable which will emit an item, a LayerTimeChangeEvent, whenever the time of the current
     * ProductRequest associated with this Layer has changed
     */
    default Observable<LayerTimeChangeEvent> getCurrentTimeChangedStream() {
        // Layers that never change time emit nothing here.
        return Observable.empty();
    }

    /**
     * By default shows the layer's renderer
     */
    @Override
    default void show() {
        // The visibility and opacity defaults all call getRenderer, so it must not return null for
        // a layer that keeps them.
        getRenderer().show();
    }

    /**
     * By default hides the layer's renderer
     */
    @Override
    default void hide() {
        getRenderer().hide();
    }

    /**
     * By default returns the layer's renderer visibility
     */
    @Override
    default boolean isVisible() {
        return getRenderer().isVisible();
    }

    /**
     * By default sets the opacity on the layer's renderer
     */
    @Override
    default void setOpacity(final float opacity) {
        getRenderer().setOpacity(opacity);
    }

    /**
     * By default this will return the layer's renderer opacity
     */
    @Override
    default float getOpacity() {
        return getRenderer().getOpacity();
    }

    /**
     * Returns a range that specifies the min/max times that should be present.
     *
     * @return a new time range for this layer. The minimum is an absolute minimum and maximum is an absolute maximum.
     */
    default Range<Long> getTimeRange() {
        // The widest long range, so by default no time is outside the layer's range.
        return new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Returns a List of used RequestTimes from the current Layer ProductRequestGroup, filtered by timeRange;
     * Empty list will be returned if this is a Layer without products (e.g. transparent base map)
     */
    default List<RequestTime> getRequestTimes() {
        // Collections.emptyList is immutable, so callers must not add to the returned list.
        return Collections.emptyList();
    }

    /**
     * @return an Observable which will emit a single item, a LayerTimesChangedEvent, whenever the time of the current
     * ProductRequestGroup associated with this Layer has changed
     */
    default Observable<LayerTimesChangedEvent> getRequestsTimesChangedStream() {
        // An empty stream means callers never see a change in request times.
        return Observable.empty();
    }

    /**
     * @return An Observable which will emit a LayerProductInfoChangedEvent, when this layer modifies the associated
     * collection of ProductInfo associated with ProductRequest in the layer's ProductRequestGroup.
     */
    default Observable<LayerProductInfoChangedEvent> getProductInfoChangedStream() {
        return Observable.empty();
    }

    /**
     * @return an Observable, which will emit an LayerFailureEvent, containing a
     * list of errors which occurred while data fetching
     */
    default Observable<LayerFailureEvent> getLayerFailureStream() {
        return Observable.empty();
    }

    /**
     * Defaults to empty; only layers with a time range emit range changes.
     */
    default Observable<LayerRangeChangedEvent> getLayerRangeChangedStream() {
        return Observable.empty();
    }

    /**
     * Defaults to empty; only layers that track the camera emit here.
     */
    default Observable<LayerCameraChangedEvent> getLayerCameraChangedStream() {
        return Observable.empty();
    }

    /**
     * Resume from a switch to background -- the map and layer were visible when the app was closed
     */
    @SuppressWarnings("unused")
    void resume();

    /**
     * Pause in response to a switch to background -- the map and layer were visible when this was called
     * (i.e. the layer will later resume)
     */
    @SuppressWarnings("unused")
    void pause();

    @SuppressWarnings("unused")
    void initialize(PangeaConfig pangeaConfig);

    /**
     * Register for network events and other things
     */
    @SuppressWarnings("unused")
    void register();

    /**
     * Unregister for network events and other things
     */
    @SuppressWarnings("unused")
    void unregister();

    /**
     * Requests the layer clean up resources and store as much state as possible for exit of the app
     */
    @SuppressWarnings("unused")
    void destroy();

    /**
     * Clears out local data when the app/layer is in trouble (5xx/no network)
     */
    @SuppressWarnings("unused")
    void retryFailed();

    /**
     * Clears out local data because we want to re-fetch it
     */
    @Deprecated
    void refresh();

    /**
     * Backs the default show, hide, isVisible, setOpacity and getOpacity.
     */
    Renderer getRenderer();

    @SuppressWarnings("unused")
    void trimCacheWithPolicy(CleanupPolicy cleanupPolicy);

    /**
     * Returns the current time
     *
     * Depending on the time mode set, this could be a relative number (0ms) or an absolute number
     * (timestamp or some other absolute time). Callers should be tolerant of either a relative or absolute time.
     *
     * @see LayerTimeMode for details on relative/absolute times
     */
    @CheckForNull
    Long getCurrentTime();

    String getId();

    /**
     * True if the layer is currently animating
     */
    @SuppressWarnings("unused")
    boolean isAnimating();

    LayerLoadingState getLoadingState();

    /**
     * Changes the range of times that should be displayed.
     *
     * @param minTime min range (see {@link #getTimeRange()})
     * @param maxTime max range (see {@link #getTimeRange()})
     */
    @SuppressWarnings("unused")
    default void modifyTimeRange(long minTime, long maxTime){}

    /**
     * Sets the max duration a placeholder can be used before its data is fetched
     * @param maxMillis the max duration a placeholder can be used before its data is fetched before being updated or hidden.
     *                  0 means no time out: a placeholder is used forever until it is fetched.
     *                  -1 means infinity, or the transition time matches the first frame: new data replaces the placeholder immediately.
     * Defaults to -1.
     */
    default void setPlaceholderTransitionTime(int maxMillis){}

    /**
     * -1 matches the documented default. The default setter ignores its argument, so layers that
     * keep both defaults always report -1.
     */
    default int getPlaceholderTransitionTime() {
        return -1;
    }

    /**
     * Changes the behavior of the time selection mechanism
     *
     * @param mode relative or absolute time selection. See {@link LayerTimeMode} for details.
     */
    default void setLayerTimeMode(LayerTimeMode mode) {}

}
