/*
 * A base layer that ties a renderer, a product-info refresher, product support and a time manager
 * together, and republishes their state as reactive event streams. resume() subscribes to product
 * info, animation times and layer times. pause() and destroy() drop those subscriptions. Each
 * product-info map goes first to the subclass hook, then to product support, then to the time
 * manager. Loading and loaded events only appear after initialize(), because that is the only
 * place the subclass loading-state stream is subscribed. destroy() completes every subject and
 * destroys each collaborator.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.LayerCameraChangedEvent;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.event.LayerProductInfoChangedEvent;
import com.weather.pangea.event.LayerRangeChangedEvent;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.event.LayerTimesChangedEvent;
import com.weather.pangea.event.RxEventBusAdapter;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.EventBusSender;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.ObjectUtils;
import com.weather.pangea.util.Range;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base class for layers which use a {@code DataProvider} and {@link Renderer}.
 * <p/>
 * Refreshes its product information using a {@link ProductInfoRefresher}.
 */
public abstract class AbstractDataLayer<RendererT extends Renderer, DataT> implements Layer, EventBusSender {

    /**
     * Completed on destroy().
     */
    private final CompletableSubject destroyedSubject;

    /**
     * A BehaviorSubject replays the latest time change to late subscribers, so an event-bus
     * forwarder attached afterwards still receives the current time.
     */
    private final Subject<LayerTimeChangeEvent> layerTimeChangeSubject = BehaviorSubject.create();
    /**
     * Loading and loaded events use publish subjects, so subscribers only see transitions that
     * happen after they subscribe.
     */
    private final Subject<LayerLoadingEvent> layerLoadingSubject = PublishSubject.create();
    private final Subject<LayerLoadedEvent> layerLoadedSubject = PublishSubject.create();
    /**
     * Replays the last camera bounds to late subscribers, like the time-change subject.
     */
    private final Subject<LayerCameraChangedEvent> layerCameraChangedSubject = BehaviorSubject.create();

    protected final PangeaConfig config;

    private final String id;

    protected final RendererT renderer;

    /**
     * Holds the subscriptions made in resume(). pause() and resume() only clear it so it stays
     * reusable, while destroy() disposes it for good.
     */
    protected final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    private final LayerProductSupport productSupport;
    private final boolean animating;
    /**
     * Starts disposed so the first refresh() can remove and replace it without a special case.
     */
    private Disposable refreshDisposable = Disposables.disposed();
    private final ProductInfoRefresher productInfoRefresher;
    /**
     * Stays null until the first animation times arrive.
     */
    @Nullable
    private Long layerTime;
    /**
     * Starts disposed so destroy() is harmless even if initialize() never ran.
     */
    private Disposable loadingStateDisposable = Disposables.disposed();

    /**
     * Starting at LOADED means an initial LOADED from the loading-state stream is filtered out and
     * emits no event.
     */
    private LayerLoadingState loadingState = LayerLoadingState.LOADED;

    /**
     * Kept apart from lifecycleDisposables so event-bus forwarding survives pause/resume and ends
     * only in destroy().
     */
    protected final CompositeDisposable eventBusAdapterDisposables = new CompositeDisposable();

    private final LayerTimeManager timeManager;

    /**
     * The builder's preBuild() creates the refresher, product support and time manager when they
     * were not set, and its validation requires a renderer, so a layer made by build() gets
     * non-null collaborators.
     */
    protected AbstractDataLayer(final AbstractDataLayerBuilder<RendererT, DataT, ?, ?, ?> builder) {
        this.destroyedSubject = CompletableSubject.create();
        this.config = builder.getPangeaConfig();
        this.id = builder.getId();
        this.renderer = builder.getRenderer();
        this.productInfoRefresher = builder.getProductInfoRefresher();
        this.productSupport = builder.getLayerProductSupport();
        this.animating = builder.isAnimating();
        this.timeManager = builder.getTimeManager();
    }

    @Override
    public void initialize(PangeaConfig pangeaConfig) {
        renderer.initialize(pangeaConfig);
        // The filter compares against the field, so repeated states emit nothing. For example,
        // LOADING, LOADING, LOADED emits one loading event and then one loaded event. Any state
        // other than LOADED counts as loading.
        loadingStateDisposable = getLoadingStateStream()
                .filter(loadingState -> loadingState != this.loadingState)
                .subscribe(loadingState -> {
                    this.loadingState = loadingState;
                    if (loadingState == LayerLoadingState.LOADED) {
                        layerLoadedSubject.onNext(new LayerLoadedEvent(this));
                    } else {
                        layerLoadingSubject.onNext(new LayerLoadingEvent(this));
                    }
                });
    }

    @Override
    public void destroy() {
        // Forwarding and lifecycle subscriptions are disposed before the subjects complete, so the
        // event bus receives no completion and no further updates reach the layer during teardown.
        eventBusAdapterDisposables.dispose();
        lifecycleDisposables.dispose();
        loadingStateDisposable.dispose();
        renderer.destroy();
        layerTimeChangeSubject.onComplete();
        layerLoadingSubject.onComplete();
        layerLoadedSubject.onComplete();
        layerCameraChangedSubject.onComplete();
        productSupport.destroy();
        productInfoRefresher.destroy();
        timeManager.destroy();
        // Completed last, so anything waiting on getDestroyCompletable() runs after every
        // collaborator has been torn down.
        destroyedSubject.onComplete();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public LayerLoadingState getLoadingState() {
        return loadingState;
    }

    @Override
    public void resume() {
        // Clearing first keeps a second resume() without an intervening pause() from subscribing
        // twice.
        lifecycleDisposables.clear();
        lifecycleDisposables.add(
                productInfoRefresher.getProductInfoStream().subscribe(this::onProductInfoUpdate)
        );
        lifecycleDisposables.add(timeManager.getAnimationTimesStream().subscribe(this::onAnimationTimesUpdate));
        lifecycleDisposables.add(timeManager.getLayerTimesStream().subscribe(this::onLayerTimesChange));
    }

    /**
     * Default no-op hook. Subclasses override it to react to new layer request times.
     */
    protected void onLayerTimesChange(final Collection<RequestTime> requestTimes) {
    }

    @Override
    @CheckForNull
    public Long getCurrentTime() {
        return layerTime;
    }

    @Override
    public Observable<LayerTimeChangeEvent> getCurrentTimeChangedStream() {
        return layerTimeChangeSubject;
    }

    @Override
    public Observable<LayerLoadedEvent> getLayerLoadedEventStream() {
        return layerLoadedSubject;
    }

    @Override
    public Observable<LayerLoadingEvent> getLayerLoadingEventStream() {
        return layerLoadingSubject;
    }

    @Override
    public void update() {
    }

    private void onAnimationTimesUpdate(final AnimationTimes animationTimes) {
        // updateAnimationTimes runs on every update, but an event fires only when the layer time
        // changes. For example, 1000 then 1000 emits once, and 1000 then 2000 emits twice.
        final Long oldLayerTime = layerTime;
        layerTime = animationTimes.getDisplayTime().getLayerTime();
        updateAnimationTimes(animationTimes);
        if (!ObjectUtils.equalsWithNull(oldLayerTime, layerTime)) {
            layerTimeChangeSubject.onNext(new LayerTimeChangeEvent(this, layerTime));
        }
    }

    protected void updateAnimationTimes(final AnimationTimes animationTimes) {
    }

    private void onProductInfoUpdate(final Map<ProductIdentifier, ProductInfo> map) {
        // The time manager is notified last. The builder constructs it around this same product
        // support, so by then the support already holds the new map.
        updateProductInfo(map);
        productSupport.updateProductInfo(map);
        timeManager.onProductInfoUpdate();
    }

    @Override
    @Deprecated
    public void refresh() {
        // Replaces any earlier refresh subscription. The empty error consumer keeps a failed
        // refresh from reaching RxJava's global error handler.
        lifecycleDisposables.remove(refreshDisposable);
        refreshDisposable = refreshProductInfo()
                .subscribe(map -> {
                }, t -> {
                });
        lifecycleDisposables.add(refreshDisposable);
    }

    @Override
    public Maybe<Map<ProductIdentifier, ProductInfo>> refreshProductInfo() {
        // A manual refresh goes through the same update path as the periodic stream, and the
        // caller receives the map only after the layer has been updated.
        return productInfoRefresher.refresh()
                .doOnSuccess(this::onProductInfoUpdate)
                .toMaybe();
    }

    @Override
    public void pause() {
        // Clears rather than disposes, so a later resume() can reuse the container.
        lifecycleDisposables.clear();
    }

    @Override
    public void register() {
        // The sticky subscription delivers the last posted CameraChangedEvent immediately on
        // register, so the renderer gets the current bounds without waiting for a camera move.
        config.getEventBus().register(this);
        timeManager.register();
    }

    @Override
    public void unregister() {
        // Teardown runs in the reverse order of register().
        timeManager.unregister();
        config.getEventBus().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onCameraChanged(final CameraChangedEvent event) {
        final ScreenBounds screenBounds = event.getScreenBounds();
        // Pushes the new bounds and zoom to the renderer before publishing, so subscribers see the
        // event after the renderer has been updated.
        renderer.update(screenBounds.getBounds(), screenBounds.getZoom());
        layerCameraChangedSubject.onNext(new LayerCameraChangedEvent(this, screenBounds));
    }

    protected abstract void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfo);

    @Override
    public RendererT getRenderer() {
        return renderer;
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void modifyTimeRange(final long start, final long end) {
        timeManager.modifyTimeRange(start, end);
    }

    @Override
    public Range<Long> getTimeRange() {
        return timeManager.getTimeRange();
    }

    @Override
    public void setLayerTimeMode(final LayerTimeMode timeMode) {
        timeManager.setLayerTimeMode(timeMode);
    }

    protected LayerTimeInfo getTimeInfoFor(final long time) {
        return timeManager.getTimeInfoFor(time);
    }

    @Override
    public List<RequestTime> getRequestTimes() {
        return productSupport.getRequestTimes();
    }

    @Override
    public Observable<LayerTimesChangedEvent> getRequestsTimesChangedStream() {
        return productSupport.getRequestTimesStream()
                .map(requestTimes -> new LayerTimesChangedEvent(this, requestTimes));
    }

    protected abstract Observable<LayerLoadingState> getLoadingStateStream();

    protected abstract Observable<FailureType> getTileLayerFailureStream();

    @Override
    public Observable<LayerFailureEvent> getLayerFailureStream() {
        // Every refresher error maps to PRODUCT_INFO_RETRIEVAL. It is merged with the subclass
        // tile failures, and both kinds are wrapped as events for this layer.
        return productInfoRefresher.getErrorStream()
                .map(e -> FailureType.PRODUCT_INFO_RETRIEVAL)
                .mergeWith(getTileLayerFailureStream())
                .map(failure -> new LayerFailureEvent(this, failure));
    }

    @Override
    public Observable<LayerProductInfoChangedEvent> getProductInfoChangedStream() {
        return productSupport.getProductInfoChangedStream()
                .map(infos -> new LayerProductInfoChangedEvent(this, infos));
    }

    @Override
    public Observable<LayerRangeChangedEvent> getLayerRangeChangedStream() {
        return timeManager.getRangeChangedStream()
                .map(range -> new LayerRangeChangedEvent(this, range));
    }

    @Override
    public Observable<LayerCameraChangedEvent> getLayerCameraChangedStream() {
        return layerCameraChangedSubject;
    }


    @Override
    public void registerEventsForEventBus(RxEventBusAdapter rxEventBusAdapter) {
        // Each stream is subscribed once per call, so calling this twice would forward every event
        // twice. The builder's postBuild calls it once.
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getCurrentTimeChangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getRequestsTimesChangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerLoadingEventStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerLoadedEventStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerFailureStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getProductInfoChangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerRangeChangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerCameraChangedStream()));
    }

    /**
     * Final so subclasses can tie their own cleanup to destruction but cannot change when it
     * fires.
     */
    protected final Completable getDestroyCompletable() {
        return destroyedSubject;
    }
}
