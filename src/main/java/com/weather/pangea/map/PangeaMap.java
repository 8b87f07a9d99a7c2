package com.weather.pangea.map;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.animation.Animator;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerArrangedEvent;
import com.weather.pangea.event.LayerRemovedEvent;
import com.weather.pangea.event.LayerRemovingEvent;
import com.weather.pangea.event.RxEventBusAdapter;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.EventBusSender;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.LayerBuilderFactory;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.map.camera.Camera;
import com.weather.pangea.map.ui.PangeaUiSettings;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.popup.PopupCoordinator;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A map with layers.
 */
public class PangeaMap implements LifecycleObserver, EventBusSender {

    /**
     * Subscriptions made in registerEventsForEventBus. onDestroy disposes them all at once.
     */
    private static final String TAG = "PangeaMap";
    private final CompositeDisposable eventBusAdapterDisposables = new CompositeDisposable();

    private final PangeaMapView mapView;
    private final PangeaConfig config;
    private final Animator animator;
    private final PopupCoordinator popupCoordinator;
    private final PangeaUiSettings uiSettings;
    private final Camera camera;

    private final AnimationPauser animationPauser;
    private final LayersManager layersManager;
    private final LayerOverlayFinder overlayFinder;
    private final LayerTouchFinder vectorOverlayFinder;
    private final LayerVectorFinder vectorFinder;
    private final LayerFeatureFinder featureFinder;
    private final LayerGeoImageFinder geoImageFinder;
    private final LayerChoroplethFinder choroplethFinder;
    private final ItemTouchStreams itemTouchStreams;

    /**
     * Set only by onDestroy. After that, addLayer and insertLayer fail their state check, but the
     * other methods do not look at it.
     */
    private boolean destroyed;
    /**
     * The zoom limits and camera bounds start from the builder. Their setters only change these
     * fields; nothing in this class passes the values to the camera or map view.
     */
    private double minZoom;
    private double maxZoom;
    private LatLngBounds cameraBounds;

    /**
     * config, mapView and popupCoordinator are checked for null here. The animator, UI settings
     * and camera are taken as given, and the builder's defaults and sharedBuild fill them in.
     * layersManager must be created before the finders and animationPauser that wrap it.
     * itemTouchStreams must come after vectorOverlayFinder, which it uses.
     */
    protected PangeaMap(PangeaMapBuilder<? extends PangeaMapBuilder<?>> builder) {
        this.config = Preconditions.checkNotNull(builder.getConfig(), "config is required in PangeaMapBuilder");
        this.mapView = Preconditions.checkNotNull(builder.getMapView(), "mapView is required in PangeaMapBuilder");
        this.popupCoordinator = Preconditions.checkNotNull(builder.getPopupCoordinator(), "popupCoordinator is required in PangeaMapBuilder");
        this.animator = builder.getAnimator();
        this.uiSettings = builder.getUiSettings();
        this.camera = builder.getCamera();
        this.minZoom = builder.getMinZoom();
        this.maxZoom = builder.getMaxZoom();
        this.cameraBounds = builder.getCameraBounds();

        layersManager = new LayersManager(config);
        animationPauser = new AnimationPauser(animator, layersManager);
        overlayFinder = new LayerOverlayFinder(layersManager);
        vectorOverlayFinder = new LayerTouchFinder(layersManager);
        vectorFinder = new LayerVectorFinder(layersManager);
        featureFinder = new LayerFeatureFinder(layersManager);
        geoImageFinder = new LayerGeoImageFinder(layersManager);
        choroplethFinder = new LayerChoroplethFinder(layersManager);
        itemTouchStreams = new ItemTouchStreams(config, mapView.getMapTouchStream(), mapView.getMapLongTouchStream(), vectorOverlayFinder);
    }

    /**
     * Called once from the builder's postBuild. unregister undoes the same five parts in the same
     * order.
     */
    protected void register() {
        LogUtil.d(TAG, "register");
        animator.register();
        layersManager.register();
        animationPauser.register(this);
        camera.register();
        uiSettings.register();
    }

    /**
     * animationPauser joins through register(this) but is removed here by unregistering it
     * directly from the config's event bus.
     */
    protected void unregister() {
        animator.unregister();
        layersManager.unregister();
        config.getEventBus().unregister(animationPauser);
        camera.unregister();
        uiSettings.unregister();
        LogUtil.d(TAG, "unregister");
    }

    /**
     * Provides the interface for converting between {@link LatLng} and {@link PointF}.
     *
     * @return a non-null interface for position conversion.
     */
    public PangeaCoordProvider getCoordProvider() {
        return config.getCoordProvider();
    }

    /**
     * Provides access to the {@link PangeaMapView}, which is the library implementation of
     * a map that PangeaMap is built around.  For controlling the map
     * it is better to use methods on the PangeaMap itself.
     * @return the backing {@link PangeaMapView}
     */
    public PangeaMapView getMapView() {
        return mapView;
    }

    /**
     * Provides access to the {@link PangeaConfig}, which contains the event bus.
     * @return the {@link PangeaConfig} used by this {@link PangeaMap}
     */
    public PangeaConfig getConfig() {
        return config;
    }

    /**
     * Provides access to the animator associated with this map.
     *
     * @return the non-null {@link Animator} for the map
     */
    public Animator getAnimator() {
        return animator;
    }

    /**
     * Provides access to the {@link Camera} associated with this map.
     *
     * @return the non-null {@link Camera} for the map
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * Returns the list of layers on the map.
     *
     * @return the list of layers, never null
     */
    public List<Layer> getLayers() {
        return layersManager.getLayers();
    }

    public int getLayerCount() {
        return layersManager.getLayerCount();
    }


    /**
     * @param layerId the layer id to search for
     * @return index if found, or -1.
     * @see #findLayer(String)
     * @see #getLayers()
     */
    public int indexOfLayer(String layerId) {
        return layersManager.findLayerIndex(layerId);
    }

    @CheckForNull
    public Layer findLayer(String layerId) {
        return layersManager.findLayer(layerId);
    }

    /**
     * Java evaluates layer.getId() for the message before the check runs, so a null layer throws
     * NullPointerException even on a live map.
     */
    public void addLayer(Layer layer) {
        Preconditions.checkState(!destroyed, "Cannot add layer to a destroyed map.  Attempted to add '%s'", layer.getId());
        layersManager.addLayer(layer);
    }

    /**
     * The same destroyed check as addLayer. Valid index values are decided by LayersManager.
     */
    public void insertLayer(Layer layer, int index) {
        Preconditions.checkState(!destroyed, "Cannot insert layer into a destroyed map.  Attempted to add '%s'", layer.getId());
        layersManager.insertLayer(layer, index);
    }

    /**
     * Removes a {@link Layer} from the map if it exists.
     *
     * @param layerId of Layer to remove.
     * @return true if the layer was removed, false if no layer matched the {@code layerId}.
     */
    public boolean removeLayer(String layerId) {
        // No destroyed check here or in the other remove and arrange methods.
        return layersManager.removeLayer(layerId);
    }

    /**
     * Removes a {@link Layer} from the map if it exists.
     *
     * @param layer Layer to remove.
     * @return true if the layer was removed, false if the layer could not be found.
     */
    public boolean removeLayer(Layer layer) {
        return layersManager.removeLayer(layer);
    }

    public void clearLayers() {
        layersManager.clear();
    }

    public void arrangeLayer(String layerId, int index) {
        layersManager.arrangeLayer(layerId, index);
    }

    public void arrangeLayerDown(String layerId) {
        layersManager.arrangeDown(layerId);
    }

    public void arrangeLayerUp(String layerId) {
        layersManager.arrangeUp(layerId);
    }

    /**
     * Layers resume before the view, and the animator starts ticking last, once both are running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtil.d(TAG, "onStart");
        layersManager.resume();
        mapView.resume();
        animator.startTicking();
    }

    /**
     * This is the reverse of onStart: the animator stops first, then layers and view pause.
     * onDestroy calls this again, and a normal lifecycle also sends ON_STOP before ON_DESTROY.
     * Every step here must therefore tolerate a second call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtil.d(TAG, "onStop");
        animator.stopTicking();
        animator.stop();
        layersManager.pause();
        mapView.pause();
    }

    /**
     * Clean up this map, since it will be discarded.
     * After calling this, the map should not be used any longer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroyed is set before onStop so no layer can be added during teardown. Layers are
        // destroyed only after unregister, and the popup coordinator last. Nothing checks
        // destroyed on entry, so a second call repeats every step.
        LogUtil.d(TAG, "onDestroy");
        mapView.destroy();
        // An RxJava CompositeDisposable that has been disposed also disposes anything added later.
        // Event-bus subscriptions made after this point end at once.
        eventBusAdapterDisposables.dispose();
        destroyed = true;
        onStop();
        animationPauser.destroy();
        unregister();
        layersManager.destroy();
        popupCoordinator.destroy();
    }


    /**
     * Finds overlay items on any {@link Layer} that overlap the given location.
     *
     * @param location    Non-null the geographical coordinates to test.
     * @return Non-null list of {@link Overlay} items, never {@code null}.
     */
    public List<Overlay> findOverlays(final LatLng location) {
        // The conversion can return null, and every LatLng and LatLngBounds overload then returns
        // the same immutable empty list. Callers must not modify the result.
        final PointF screenSpace = mapView.convertToScreenLocation(location);
        if (screenSpace != null) {
            return findOverlays(screenSpace);
        }
        return Collections.emptyList();
    }

    /**
     * Finds overlay items on any {@link Layer} that overlap the given location.
     * The given {@code location} is a 2d space position using a local coordinate system
     * matching the device's screen.
     *
     * @param location    Non-null the pixel coordinates to test.
     * @return Non-null list of {@link Overlay} items, never {@code null}.
     */
    public List<Overlay> findOverlays(final PointF location) {
        // A single point is widened into a touch rectangle by config.getTouchBounds, so nearby
        // items also match. The RectF overload searches exactly the bounds given.
        return overlayFinder.findOverlaysAt(config.getTouchBounds(location));
    }

    /**
     * Finds overlay items on any {@link Layer} that overlap the given bounds.
     * The given {@code bounds} is a 2d space using a local coordinate system
     * matching the device's screen.
     *
     * @param bounds    Non-null the pixel coords to test.
     * @return Non-null list of {@link Overlay} items, never {@code null}.
     */
    public List<Overlay> findOverlays(final RectF bounds) {
        return overlayFinder.findOverlaysAt(bounds);
    }


    public List<Overlay> findOverlays(final LatLngBounds bounds) {
        RectF rect = mapView.convertToScreenBounds(bounds);
        if (rect != null) {
            return findOverlays(rect);
        }
        return Collections.emptyList();
    }

    public List<Feature> findVectors(final LatLng location) {
        final PointF screenSpace = mapView.convertToScreenLocation(location);
        if (screenSpace != null) {
            return findVectors(screenSpace);
        }
        return Collections.emptyList();
    }

    public List<Feature> findVectors(final PointF location) {
        return vectorFinder.findVectorsAt(config.getTouchBounds(location));
    }

    public List<Feature> findVectors(final RectF bounds) {
        return vectorFinder.findVectorsAt(bounds);
    }

    public List<Feature> findVectors(final LatLngBounds bounds) {
        RectF rect = mapView.convertToScreenBounds(bounds);
        if (rect != null) {
            return findVectors(rect);
        }
        return Collections.emptyList();
    }

    /**
     * Finds all the {@link Feature} items
     * at the specified {@link LatLngBounds}.
     *
     * @param bounds around which to look for features. Never null
     * @return collection of features. Never null.
     */
    public Collection<Feature> findFeatures(final LatLngBounds bounds) {
        // Geographic bounds go straight to the finder without screen conversion, so this overload
        // has no null-conversion case.
        return featureFinder.findFeaturesAt(bounds);
    }

    /**
     * Finds valid (current) utc/valid time features at the given PointF.
     * @param location   Non-null the pixel coordinates to test
     * @return list of features valid at current position and time, never {@code null}
     */
    public List<Feature> findVisibleFeatures(final PointF location) {
        return featureFinder.findVisibleFeaturesAt(config.getTouchBounds(location));
    }

    /**
     * Finds valid (current) utc/valid time features at the given LatLng.
     * @param location    Non-null the geographic location to test
     * @return list of features valid at current position and time, never {@code null}
     */
    public List<Feature> findVisibleFeatures(final LatLng location) {
        final PointF screenSpace = mapView.convertToScreenLocation(location);
        if (screenSpace != null) {
            return findVisibleFeatures(screenSpace);
        }
        return Collections.emptyList();
    }

    /**
     * Finds valid (current) utc/valid time features at the given RectF.
     * @param bounds    Non-null the pixel coords to test
     * @return Non-null list of {@link Feature} items, never {@code null}
     */
    public List<Feature> findVisibleFeatures(final RectF bounds) {
        return featureFinder.findVisibleFeaturesAt(bounds);
    }

    /**
     * Finds valid (current) utc/valid time features at the given LatLngBounds.
     * @param bounds    Non-null the geographic bounds to test
     * @return Non-null list of {@link Feature} items, never {@code null}
     */
    public List<Feature> findVisibleFeatures(final LatLngBounds bounds) {
        RectF rect = mapView.convertToScreenBounds(bounds);
        if (rect != null) {
            return findVisibleFeatures(rect);
        }
        return Collections.emptyList();
    }

    public List<GeoImage> findGeoImages(final LatLng location) {
        final PointF screenSpace = mapView.convertToScreenLocation(location);
        if (screenSpace != null) {
            return findGeoImages(screenSpace);
        }
        return Collections.emptyList();
    }

    public List<GeoImage> findGeoImages(final PointF location) {
        return geoImageFinder.findGeoImagesAt(config.getTouchBounds(location));
    }

    public List<GeoImage> findGeoImages(final RectF bounds) {
        return geoImageFinder.findGeoImagesAt(bounds);
    }

    public List<GeoImage> findGeoImages(final LatLngBounds bounds) {
        RectF rect = mapView.convertToScreenBounds(bounds);
        if (rect != null) {
            return findGeoImages(rect);
        }
        return Collections.emptyList();
    }

    public List<ChoroplethRegion> findChoropleths(final LatLng location) {
        final PointF screenSpace = mapView.convertToScreenLocation(location);
        if (screenSpace != null) {
            return findChoropleths(screenSpace);
        }
        return Collections.emptyList();
    }

    public List<ChoroplethRegion> findChoropleths(final PointF location) {
        return choroplethFinder.findChoroplethsAt(config.getTouchBounds(location));
    }

    public List<ChoroplethRegion> findChoropleths(final RectF bounds) {
        return choroplethFinder.findChoroplethsAt(bounds);
    }

    public List<ChoroplethRegion> findChoropleths(final LatLngBounds bounds) {
        RectF rect = mapView.convertToScreenBounds(bounds);
        if (rect != null) {
            return findChoropleths(rect);
        }
        return Collections.emptyList();
    }

    /**
     * Returns null both when the location cannot be converted and when the finder reports nothing
     * touched.
     */
    @CheckForNull
    public MapTouchedResult getTouchedAt(final LatLng latLng) {
        final PointF screenSpace = mapView.convertToScreenLocation(latLng);
        if (screenSpace != null) {
            return getTouchedAt(screenSpace);
        }
        return null;
    }

    @CheckForNull
    public MapTouchedResult getTouchedAt(final PointF pointF) {
        // Searches the widened touch bounds, like the other point lookups.
        return vectorOverlayFinder.findTouchedAt(config.getTouchBounds(pointF));
    }

    public ItemTouchStreams getItemTouchStreams() {
        return itemTouchStreams;
    }


    /**
     * Clears all the layers that were added to the map.
     */
    protected void destroyLayers() {
        // This is the same operation as clearLayers.
        layersManager.clear();
    }

    public long getAnimationLoadingTimeout() {
        // The value belongs to animationPauser; 0 means the animation starts without waiting for
        // layers to load.
        return animationPauser.getLoadingTimeout();
    }

    /**
     * Sets the amount of time the animator will wait after pausing while waiting for all the active layers
     * to load.  If this timeout is exceeded then the animation will be started even if all the layers aren't
     * loaded.
     *
     * @param loadingTimeout the loading timeout.  A timeout of 0ms means that it will always start the animation regardless
     */
    public void setAnimationLoadingTimeout(long loadingTimeout) {
        this.animationPauser.setLoadingTimeout(loadingTimeout);
    }

    public PopupCoordinator getPopupCoordinator() {
        return popupCoordinator;
    }

    public PangeaUiSettings getUiSettings() {
        return this.uiSettings;
    }

    /**
     * Trim the layer caches using the specified {@link CleanupPolicy}
     * @param policy contains how and how much to remove from the cache
     */
    public void trimCacheWithPolicy(CleanupPolicy policy) {
        layersManager.trimCacheWithPolicy(policy);
    }

    public double getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public void setCameraBounds(LatLngBounds cameraBounds) {
        this.cameraBounds = cameraBounds;
    }

    /**
     * Creates a new {@link LayerBuilderFactory} from the {@link PangeaConfig} associated with this instance.
     * @return the layer builder factory
     */
    public LayerBuilderFactory getLayerBuilderFactory() {
        // Each call returns a new factory bound to this map's config.
        return new LayerBuilderFactory(config);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public Observable<LayerAddedEvent> getLayerAddedStream() {
        return layersManager.getLayerAddedStream();
    }

    /**
     * Private because it is used only to forward removing events to the event bus.
     */
    private Observable<LayerRemovingEvent> getLayerRemovingStream() {
        return layersManager.getLayerRemovingStream();
    }

    public Observable<LayerRemovedEvent> getLayerRemovedStream() {
        return layersManager.getLayerRemovedStream();
    }

    public Observable<LayerArrangedEvent> getLayerArrangedStream() {
        return layersManager.getLayerArrangedStream();
    }

    @Override
    public void registerEventsForEventBus(RxEventBusAdapter rxEventBusAdapter) {
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerAddedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerRemovingStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerRemovedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(getLayerArrangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(mapView.getCameraMoveStartedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForStickyEvent(mapView.getCameraChangedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(mapView.getCameraIdledStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(mapView.getMapTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(mapView.getMapLongTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getOverlayTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getOverlayLongTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getVectorTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getVectorLongTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getFeatureTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getFeatureLongTouchedStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getGeoImageTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getGeoImageLongTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getChoroplethTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getChoroplethLongTouchStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getMapTouchedResultStream()));
        eventBusAdapterDisposables.add(rxEventBusAdapter.subscribeForEvent(itemTouchStreams.getMapLongTouchedResultStream()));
    }

    /**
     * The map does its work on start and stop. Pause and resume do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }
}
