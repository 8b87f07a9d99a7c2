/*
 * Collects the settings for a PangeaMap and hands them to a subclass's build, which is expected to
 * call sharedBuild, then construct the map from this builder, then call postBuild. Public setters
 * return the concrete builder through getThis, so chained calls keep the subclass type.
 * sharedBuild checks that config, map view and frame layout are set and fills in an animator and
 * popup coordinator when none was given. postBuild registers the finished map and connects its
 * streams to the config's event bus.
 */
package com.weather.pangea.map;

import android.os.Handler;
import android.widget.FrameLayout;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.animation.Animator;
import com.weather.pangea.event.RxEventBusAdapter;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.camera.Camera;
import com.weather.pangea.map.camera.NoOpCamera;
import com.weather.pangea.map.ui.DefaultUiSettings;
import com.weather.pangea.map.ui.PangeaUiSettings;
import com.weather.pangea.popup.PopupCoordinator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.CheckForNull;

import org.greenrobot.eventbus.EventBus;

/**
 * MapT is the concrete builder type itself, which lets the public setters return MapT instead of
 * this base class.
 */
public abstract class PangeaMapBuilder<MapT extends PangeaMapBuilder<MapT>> {

    /**
     * Used unless setCameraEventThrottleRate is called; sharedBuild passes the value on to the map
     * view.
     */
    private static final long DEFAULT_THROTTLE_RATE = 64;

    private PangeaConfig config;
    private PangeaMapView mapView;
    private PopupCoordinator popupCoordinator;
    private Animator animator;
    /**
     * Optional parts start with working defaults, while config, mapView and frameLayout start null
     * and must be set before sharedBuild.
     */
    private PangeaUiSettings uiSettings = new DefaultUiSettings();
    private Camera camera = new NoOpCamera();
    private FrameLayout frameLayout;
    private double minZoom;
    /**
     * With minZoom at 0 and maxZoom at Double.MAX_VALUE, the zoom range is unbounded unless a
     * setter narrows it.
     */
    private double maxZoom = Double.MAX_VALUE;
    private LatLngBounds cameraBounds = LatLngBounds.WORLD;
    private long throttleRate = DEFAULT_THROTTLE_RATE;
    private List<Locale> locales = Collections.emptyList();
    /**
     * Only setLocales sets this, so a subclass can tell an explicitly chosen empty list from the
     * default empty list.
     */
    private boolean localeSelected;

    @CheckForNull
    protected PangeaMapView getMapView() {
        return mapView;
    }

    public MapT setMapView(PangeaMapView mapView) {
        this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
        return getThis();
    }

    @CheckForNull
    protected PangeaConfig getConfig() {
        return config;
    }

    public MapT setConfig(PangeaConfig config) {
        this.config = Preconditions.checkNotNull(config, "config cannot be null");
        return getThis();
    }

    @CheckForNull
    PopupCoordinator getPopupCoordinator() {
        return popupCoordinator;
    }

    /**
     * This setter skips the null check, and a null value makes sharedBuild create a coordinator.
     * It returns the base type, not MapT, unlike the public setters.
     */
    PangeaMapBuilder<MapT> setPopupCoordinator(PopupCoordinator popupCoordinator) {
        this.popupCoordinator = popupCoordinator;
        return this;
    }

    Animator getAnimator() {
        return animator;
    }

    PangeaMapBuilder<MapT> setAnimator(Animator animator) {
        this.animator = animator;
        return this;
    }

    protected PangeaUiSettings getUiSettings() {
        return uiSettings;
    }

    public MapT setUiSettings(PangeaUiSettings uiSettings) {
        this.uiSettings = Preconditions.checkNotNull(uiSettings, "uiSettings cannot be null");
        return getThis();
    }

    protected Camera getCamera() {
        return camera;
    }

    public MapT setCamera(Camera camera) {
        this.camera = Preconditions.checkNotNull(camera, "camera cannot be null");
        return getThis();
    }

    protected List<Locale> getLocales() {
        return locales;
    }

    public MapT setLocales(final List<Locale> locales) {
        // Copying into a new list means later changes to the caller's list don't reach the
        // builder.
        this.locales = Collections.unmodifiableList(new ArrayList<>(locales));
        this.localeSelected = true;
        return getThis();
    }

    public double getMinZoom() {
        return minZoom;
    }

    public MapT setMinZoom(final double minZoom) {
        this.minZoom = minZoom;
        return getThis();
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public MapT setMaxZoom(final double maxZoom) {
        this.maxZoom = maxZoom;
        return getThis();
    }

    protected boolean isLocalesSelected() {
        return localeSelected;
    }

    public MapT setFrameLayout(final FrameLayout frameLayout) {
        this.frameLayout = Preconditions.checkNotNull(frameLayout, "frameLayout cannot be null");
        return getThis();
    }

    protected LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public MapT setCameraBounds(final LatLngBounds cameraBounds) {
        this.cameraBounds = Preconditions.checkNotNull(cameraBounds,"cameraBounds cannot be null");
        return getThis();
    }

    public MapT setCameraEventThrottleRate(long rate) {
        // Zero is accepted, and any negative rate throws.
        Preconditions.checkArgument(rate >= 0, "Rate cannot be less then 0");
        throttleRate = rate;
        return getThis();
    }

    /**
     * Build the {@link PangeaMap}.  This should happen after all the other options are set.
     *
     * @return a {@link PangeaMap}
     */
    public abstract PangeaMap build();

    /**
     * This must run before the PangeaMap constructor, which requires a non-null popup coordinator.
     */
    protected void sharedBuild() {
        final PangeaMapView mapView = getMapView();
        Preconditions.checkState(getConfig() != null, "must set config");
        Preconditions.checkState(mapView != null, "must set mapView");
        Preconditions.checkState(frameLayout != null, "must set frameLayout");

        mapView.setCameraEventsThrottleRate(throttleRate);


        final EventBus eventBus = config.getEventBus();
        if (animator == null) {
            // The no-argument Handler binds to the calling thread's Looper, so sharedBuild must
            // run on a thread that has one.
            final Handler handler = new Handler();
            animator = new Animator(handler, eventBus);
        }
        // The default is created only when nothing was injected through setPopupCoordinator; the
        // animator above follows the same rule.
        if (popupCoordinator == null) {
            popupCoordinator = new PopupCoordinator(frameLayout, eventBus, mapView);
        }
    }

    protected void postBuild(PangeaMap pangeaMap) {
        // The map registers its parts before its item touch streams begin following added layers.
        // The bus subscriptions made last are held by the map until onDestroy disposes them.
        pangeaMap.register();
        pangeaMap.getItemTouchStreams().initialize(pangeaMap.getLayerAddedStream());
        config.attachLifecycleObserver(pangeaMap);
        pangeaMap.registerEventsForEventBus(new RxEventBusAdapter(config.getEventBus()));
    }

    /**
     * Subclasses return this, as SimplePangeaMapBuilder does.
     */
    protected abstract MapT getThis();
}
