package com.belronor.mapsdk.map;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.weather.pangea.event.AbstractMapTouchEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.MapLongTouchEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.LatLngBoundsBuilder;
import com.weather.pangea.model.feature.Feature;
import com.belronor.mapsdk.drawOverlays.FilterLightningRadius;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.radar.RadarAttributes;
import com.belronor.mapsdk.radar.RadarStatusManager;
import com.belronor.mapsdk.radar.SmartRadarManager;
import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.WLatLng;
import com.belronor.mapsdk.utils.WLatLngBounds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class WSIMapView extends MapView
        implements OnWSIMapReadyCallback, WSIMapMetaJson.ApiSettingsListener,
            MapView.OnCameraDidChangeListener,
            MapView.OnWillStartLoadingMapListener,
            MapView.OnDidFinishLoadingMapListener,
            MapView.OnDidFailLoadingMapListener,
            MapView.OnDidFinishRenderingMapListener {

    /**
     * Used as the sweep arm length of every smart radar layer.
     */
    public static final float DEFAULT_SWEEP_ARM_KM = 150;

    /**
     * This is static and shared by all views. Only the view that set it last receives
     * authorization callbacks, and any view's onDestroy clears it.
     */
    private static final WSIMapMetaJson.RedirectListener REDIRECT_AUTHORIZE_LISTENER = new WSIMapMetaJson.RedirectListener();

    private WSIMapData mData = new WSIMapData();
    private WSIMapViewController mController = new WSIMapViewController();
    private Bundle mSavedInstanceState = null;  // temporarily used in restoring instance state
    private WSIMap mWSIMap;
    private RadarStatusManager mRadarStatusManager;
    private SmartRadarManager mSmartRadarManager;
    // CalloutPresentation - holds the callout style settings, such as padding
    private WSIMapCalloutPresentation mWSIMapCalloutPresentation = new WSIMapCalloutPresentation();
    private WSIMapViewDelegate mDelegate;
    private WeakReference<Object> mDelegateObjRef;
    private OnWSIMapViewReadyCallback mMapReadyCallback;
    private boolean mCanCloseCallout = true;
    private WSIMapCalloutInfoList mCalloutInfoList;
    private View mCalloutView;
    /**
     * Starting at time 0 means the first touch always passes the 2000 ms check.
     */
    private LatLng mLastTouchCenter = new LatLng(0,0);
    private long mLastTouchMilli = 0;
    private ArrayList<WeakReference<Runnable>> queuedActions;


    /*
     * WSI Map Constructor
     */
    public WSIMapView(@NonNull Context context) {
        super(context, new WSIMapOptions());
        throwIfNoApiKey();
    }

    public WSIMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        throwIfNoApiKey();
    }

    public WSIMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throwIfNoApiKey();
    }

    public WSIMapView(@NonNull Context context, MapboxMapOptions options) {
        super(context, options);
        throwIfNoApiKey();
    }

    public WSIMapView(@NonNull Context context, WSIMapOptions options) {
        super(context, options);
        throwIfNoApiKey();
    }

    /**
     * Protects against early calls into the underlying MapBox SDK before the
     * access token has been set.
     */
    private void throwIfNoApiKey() {
        // Edit mode is skipped so layout previews can build the view without a Mapbox instance.
        if (!isInEditMode()) {
            try {
                // This throws until Mapbox.getInstance has run, so initBeforeCreate must be called
                // before any constructor.
                Mapbox.getAccessToken();
            } catch (Exception e) {
                // Any failure reading the token surfaces as a WSIMapException.
                throw new WSIMapException();
            }
        }
    }

    /**
     * Historic call, no longer does anything.
     * @param keyCode unused
     * @deprecated use {@link #setApiKey(Context, String)}
     */
    @Deprecated
    public static void setCredentials(String keyCode, String memberId, String mapId) {
    }


    /**
     * Stores the member id and map id in the map configuration.
     * @deprecated use {@link #setApiKey(Context, String)}
     */
    @Deprecated
    public static void setMemberIdAndMapId(String memberId, String mapId) {
        // Stored under the configuration keys memberid and mapid.
        WSIMapMeta.cfg.put("memberid", memberId);
        WSIMapMeta.cfg.put("mapid", mapId);
    }


    /**
     * Set up WSIMapSdk initial configuration default values and the Mapbox instance.
     *
     * @param ctx Normally, the developer would app.getApplicationContext() during init.
     */
    public static void initBeforeCreate(@NonNull final Context ctx) {
        // The SDK configuration is initialized before Mapbox, because the Mapbox key is read from
        // it.
        WSIMapMeta.initMapSDK(ctx);
        Mapbox.getInstance(ctx, WSIMapMeta.getMapboxKey());
    }


    /**
     * Loads and validates the API settings for the given key.
     * @param ctx The context for the parent activity or parent view
     * @param apiKey the apiKey given to your service
     */
    public static void setApiKey(Context ctx, String apiKey) {
        // The settings are loaded through the app's default shared preferences.
        SharedPreferences prefsDefault = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Load the new map settings, so can validate api is good, and has access to map.
        WSIMapMetaJson.loadAndParseApiSettings(prefsDefault, apiKey, REDIRECT_AUTHORIZE_LISTENER);
    }

    /**
     * @return the time stamp at which the api key was authorized.
     */
    public static long authorizedTime() {
        return WSIMapMetaJson.apiAuthorizedTime;
    }

    /**
     * @return true if the api key has been authorized
     */
    public static boolean isAuthorized() {
        return WSIMapMetaJson.isApiAuthorized();
    }

    /**
     * Always available now.
     * @param activity the activity wanting to draw this map.
     * @param reqCode unused
     * @return always true
     * @deprecated no longer needed
     */
    @Deprecated
    public static boolean checkGooglePlayServicesAvailable(Activity activity, int reqCode) {
        return true;
    }


    public static void setLightningLocation(double lat, double lon) {
        FilterLightningRadius.setCenter(new LatLng(lat, lon));
    }

    public static boolean isReady(WSIMapView mapView) {
        // Null-safe form of isReady.
        return mapView != null && mapView.isReady();
    }

    /**
     * This is reached from both onComplete and onMapReady. Each manager is created at most once. A
     * failure to build the smart radar manager is logged and leaves it null, so hasSmartRadar
     * stays false.
     */
    private void getSmartRadarReady() {
        if (WSIMapMeta.hasSmartRadarAccess() && mRadarStatusManager == null) {
            mRadarStatusManager = new RadarStatusManager(getContext(), WSIMapMeta.getApiKey(), WSIMapMeta.getRadarStatusMapId());
            mRadarStatusManager.start();
        }
        if(mSmartRadarManager == null && WSIMapMeta.hasSmartRadarAccess()) {
            try {
                mSmartRadarManager = new SmartRadarManager(this);
            } catch (Exception e) {
                MLog.e.tagMsg(this, "getSmartRadarReady ", e);
            }
        }

        if(mMapReadyCallback != null) {
            mMapReadyCallback.onMapReady(this);
        }
        if(mSmartRadarManager != null) {
            mSmartRadarManager.initIfMapReady();
        }
    }

    /**
     * Takes a snapshot of the map.
     */
    public boolean snapshot(@NonNull OnWSIMapSnapshotReady callback, Bitmap bitmap) {
        // Calling this creates and starts the map if it does not exist yet.
        return getWSIMap().snapshot(callback, bitmap);
    }


    public RadarStatusManager getRadarStatusManager() { return mRadarStatusManager; }
    public SmartRadarManager getSmartRadarManager() { return mSmartRadarManager; }
    public OnWSIMapViewReadyCallback getOnMapReadyCallback() { return mMapReadyCallback; }
    public void setOnMapReadyCallback(OnWSIMapViewReadyCallback callback) { mMapReadyCallback = callback; }


    public WSIMapViewController getWSIMapViewController() {
        return mController;
    }

    /**
     * Replaces the data manager of this view.
     *
     * @param wsiMapDataSource list of frames to add to the map as the dataset
     * @return this view
     */
    public WSIMapView setDataManager(@NonNull WSIMapData wsiMapDataSource) {
        mData = wsiMapDataSource;
        return this;
    }

    public WSIMapData getDataManager() {
        return mData;
    }

    public WSIMapView setCalloutPresentation(@NonNull WSIMapCalloutPresentation calloutPresentation) {
        mWSIMapCalloutPresentation = calloutPresentation;
        return this;
    }

    public WSIMapCalloutPresentation getCalloutPresentation() {
        return mWSIMapCalloutPresentation;
    }


    /**
     * Default delegate which shows no callout
     */
    private static class NoDelegate implements WSIMapViewDelegate {

        @Override
        public View onOpenGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList infoList, Object parent) {
            return null;
        }

        @Override
        public void onDismissGeoCalloutView(View calloutView, Object parent) {

        }

        @Override
        public boolean isGeoCalloutOpen(View calloutView, Object parent) {
            return false;
        }
    }

    private synchronized WSIMapViewDelegate getDelegate() {
        // A default delegate that shows nothing is used when none is set, including after
        // onDestroy clears it.
        if (mDelegate == null) {
            mDelegate = new NoDelegate();
        }
        return mDelegate;
    }


    /**
     * Sets the delegate which opens and dismisses the callout view, together with
     * an object passed back to the delegate on each call.
     *
     * @param delegate the delegate handling the callout view
     * @param parent object passed to the delegate, held weakly
     */
    public synchronized void setDelegate(@NonNull WSIMapViewDelegate delegate, Object parent) {
        mDelegate = delegate;
        // The parent object is held weakly, so getDelegateObj may return null once it is
        // collected.
        mDelegateObjRef = parent != null ? new WeakReference<>(parent) : null;
    }

    public synchronized void setDelegate(WSIMapViewDelegate delegate) {
        mDelegate = delegate;
        mDelegateObjRef = null;
    }

    /**
     * @return the object passed with the delegate, or null if none or already collected.
     */
    private synchronized Object getDelegateObj() {
        return mDelegateObjRef != null ? mDelegateObjRef.get() : null;
    }

    /**
     * Set callout Dialog margins in px.
     */
    public final void setCalloutDialogMargins(int left, int top, int right, int bottom) {
        mWSIMapCalloutPresentation.setPadding(left, top, right, bottom);
    }


    void showCallout(@NonNull WSIMapCalloutInfoList calloutList) {
        if(calloutList.isEmpty()) {
            MLog.e.tagMsg(this, "Missing callout info");
            return;
        }
        // The list is sorted in place, so the delegate receives the most important info first.
        calloutList.sort(WSIMapCalloutInfo.ImportantFirst);

        // The delegate may return null, for example the default NoDelegate. Then nothing is added
        // to the view, and mCalloutView becomes null.
        if(mCalloutView != null) {
            removeView(mCalloutView);
        }
        mCalloutView = getDelegate().onOpenGeoCalloutView(this, calloutList, getDelegateObj());
        if(mCalloutView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Padding comes from the callout presentation, so setCalloutDialogMargins must run
            // before the callout opens to take effect.
            mCalloutView.setPadding(mWSIMapCalloutPresentation.leftPx, mWSIMapCalloutPresentation.topPx,
                    mWSIMapCalloutPresentation.rightPx, mWSIMapCalloutPresentation.bottomPx);
            addView(mCalloutView, params);
        }

    }

    /**
     * Remove the callout from the mapframe.
     * @param popupView the view added to the map frame
     */
    public void removeCallout(View popupView) {
        // If a close is already in progress, only the given view is removed.
        closeCallouts();
        removeView(popupView);
    }

    public synchronized void closeCallouts() {
        // While the flag is false, a nested closeCallouts call from the same thread does nothing.
        // That thread already holds this lock, so such a call can happen from inside the
        // delegate's dismiss.
        if(mCanCloseCallout) {
            if (mCalloutInfoList != null) {
                mCalloutInfoList.clear();
                mCalloutInfoList = null;
            }
            if (mCalloutView != null) {
                // The view is removed before the delegate is told, so the delegate receives a view
                // that is already detached.
                removeView(mCalloutView);
            }
            // prevent the callout view from disappearing and then reappearing again, which can cause
            // unexpected problems in on press event(this method will be triggered again when user
            // clicks the spot again to show the popup window because double click triggers two on
            // press events)
            mCanCloseCallout = false;
            // close callout view
            getDelegate().onDismissGeoCalloutView(mCalloutView, getDelegateObj());
            mCanCloseCallout = true;

            mCalloutView = null;
        }
    }

    public boolean hasWSIMap() {
        return mWSIMap != null;
    }

    /**
     * @return true if the underlying map exists and is ready
     */
    public boolean isReady() {
        return mWSIMap != null && mWSIMap.isReady();
    }

    /**
     * @return true if the delegate reports the callout as open
     */
    public boolean isCalloutOpen() {
        return getDelegate().isGeoCalloutOpen(mCalloutView, getDelegateObj());
    }

    /**
     * @return true if smart radar is accessible and its manager exists
     */
    public boolean hasSmartRadar() {
        return WSIMapMeta.hasSmartRadarAccess() && mSmartRadarManager != null;
    }

    /**
     * Returns the map, creating, starting and registering it on first use.
     */
    public synchronized WSIMap getWSIMap() {
        // The map is created once under this lock. Init, start, resume, the ready callback and
        // view registration run in this order, so a map created late, for example by snapshot or
        // findFeatures, is already running.
        if(mWSIMap == null) {
            mWSIMap = new WSIMapImpl(this, mData);
            mWSIMap.init(this);
            mWSIMap.onStart();
            mWSIMap.onResume();
            mWSIMap.setOnMapReadyCallback(this);
            mWSIMap.registerView(this);
        }
        return mWSIMap;
    }

    /**
     * Finds the features in a small box around the point, sized by the visible longitude span.
     */
    public Collection<Feature> findFeatures(LatLng point) {
        WLatLngBounds visibleBounds = getWSIMap().getScreenBounds();
        // With no screen bounds the box half-size is 0.1 degree. Otherwise it is a twentieth of
        // the visible longitude span, so a 40 degree span gives 2 degrees, a 4 by 4 degree box.
        double boundDiffLng = 0.1f;// see next few lines
        if(visibleBounds != null) {
            boundDiffLng = visibleBounds.getLongitudeSpan()/20;
        }
        // The same longitude-derived delta is used for latitude. Latitude is clipped to the valid
        // range and longitude is normalized, so boxes near the poles or the 180th meridian stay
        // legal coordinates.
        LatLngBoundsBuilder builder = LatLngBounds.builder()
                .include(new LatLng(LatLng.clipLatitude(point.getLatitude()-boundDiffLng),
                        LatLng.normalizeLongitude(point.getLongitude() - boundDiffLng)))
                .include(new LatLng(LatLng.clipLatitude(point.getLatitude() + boundDiffLng),
                        LatLng.normalizeLongitude(point.getLongitude() + boundDiffLng)));

        LatLngBounds box = builder.build();

        return getWSIMap().findFeatures(box);
    }


    /**
     * A long touch on a feature closes the callouts.
     *
     * @param ev the long touch event
     */
    @Subscribe
    public void onFeatureLongTouchEvent(FeatureLongTouchedEvent ev) {

        closeCallouts();
    }

    @Subscribe
    public void onMapLongTouch(MapLongTouchEvent ev) {
        addCallout(null, ev);
    }

    /**
     * Collects the callout infos of the features around the touched point and shows them.
     * A touch at the same center within 2 seconds of the previous one is ignored.
     *
     * @param skip feature to add to the found ones, may be null
     * @param abstractMapTouchEvent the touch event
     */
    private void addCallout(Feature skip, AbstractMapTouchEvent abstractMapTouchEvent) {
        // A touch is handled when its center is a different object from the last one (compared
        // with !=), or when at least 2000 ms have passed. For example, with the last touch at
        // 10000 ms, the same center object at 11500 ms is skipped and at 12000 ms is handled.
        if(abstractMapTouchEvent != null && (abstractMapTouchEvent.getCenterLatLng() != mLastTouchCenter || (System.currentTimeMillis()-mLastTouchMilli) >= 2000)) {
            mLastTouchCenter = abstractMapTouchEvent.getCenterLatLng();
            mLastTouchMilli = System.currentTimeMillis();
            // Each handled touch starts a new info list, which closeCallouts later clears and
            // drops.
            mCalloutInfoList = new WSIMapCalloutInfoList();
            Collection<Feature> targets = findFeatures(abstractMapTouchEvent.getCenterLatLng());
            // The skip feature is added to the collection returned by findFeatures, unless that
            // collection already contains it.
            if(skip != null && !targets.contains(skip)) {
                targets.add(skip);
            }
            // A touch that finds no feature closes any open callout instead of showing an empty
            // one.
            if(!targets.isEmpty()) {
                for (Feature feature : targets) {
                    WSIMapCalloutInfo wsiMapCalloutInfo = WSIMapUtil.createWSICalloutInfo(getWSIMap(), feature, mWSIMapCalloutPresentation);
                    if (wsiMapCalloutInfo == null) {
                        continue;
                    }
                    if(feature.getLayer() != null)  {
                        String layerId = feature.getLayer().getId();
                    }

                    // A continue inside this switch applies to the enclosing for loop. Tropical
                    // cone and track features are dropped from the callout list, while other
                    // tropical features and other data types fall through.
                    switch(wsiMapCalloutInfo.dataType) {
                        case TROPICAL_MODEL_TRACK:
                            Object sft = wsiMapCalloutInfo.properties.get("stormFeatureType");
                            if(sft instanceof String) {
                                String stormFeatureType = sft.toString();
                                if(stormFeatureType.contains("Cone") || stormFeatureType.contains("Track")) {
                                    // Don't show the cone or track
                                    continue;
                                }
                            }
                    }

                    // Infos that compare equal to one already collected are dropped, so
                    // overlapping features yield one callout each.
                    if (mCalloutInfoList.contains(wsiMapCalloutInfo)) {
                        MLog.d.tagMsg(this, "Ignore duplicate ", wsiMapCalloutInfo);
                        continue;
                    }

                    mCalloutInfoList.add(wsiMapCalloutInfo);
                }
                showCallout(mCalloutInfoList);
            } else {
                closeCallouts();
            }
        }
    }

    @Override
    public void onWillStartLoadingMap() {
        // Map events that arrive before the map exists are dropped.
        if (mWSIMap != null) {
            mWSIMap.onMapChanged(5);
        }
    }

    @Override
    public void onDidFinishLoadingMap() {
        if (mWSIMap != null) {
            mWSIMap.onMapChanged(6);
        }
    }

    @Override
    public void onDidFailLoadingMap(String errorMessage) {
        if (mWSIMap != null) {
            MLog.e.tagMsg(this, "Failed Loading map ", errorMessage);
            mWSIMap.onMapChanged(7);
        }
    }

    @Override
    public void onDidFinishRenderingMap(boolean b) {
    }

    @Override
    public void onCameraDidChange(boolean animated) {
        if(mWSIMap != null) {
            // 4 = region changed animated, 3 = region changed
            mWSIMap.onMapChanged(animated ? 4 : 3);
        }
    }

    @Override
    public void onComplete(Map<String, Object> cfg) {
        getSmartRadarReady();
    }


    /*-------------------------------------------------------------------------
     *
     * View Overrides
     *
     *-------------------------------------------------------------------------
    */


    /**
     * Creates the map when attached to a window, except in edit mode.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No map is created for layout previews.
        if (!isInEditMode()) {
            getWSIMap();
        }
        mController.onAttachedToWindow(this);
    }

    /**
     * Notifies the controller when the view is detached from a window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The controller is notified while the view is still attached.
        mController.onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state is kept until the map reports ready, then applied once in onMapReady and
        // cleared.
        mSavedInstanceState = savedInstanceState;  // save for later reinit to allow restore instance

        // the authorize listener is shared, so point it at this view
        REDIRECT_AUTHORIZE_LISTENER.setListener(this);

        // The radar status manager is only created here. It starts in onStart.
        if (WSIMapMeta.hasSmartRadarAccess()) {
            mRadarStatusManager = new RadarStatusManager(getContext(), WSIMapMeta.getApiKey(), WSIMapMeta.getRadarStatusMapId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map writes its state into the bundle before the superclass adds its own.
        if (mWSIMap != null) {
            mWSIMap.onSaveInstanceState(outState, this);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            mWSIMap.onRestoreInstanceState((Bundle) state, this);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onStart() {
        if(mWSIMap == null) {
            getWSIMap();
        } else {
            mWSIMap.onStart();
        }

        if(mRadarStatusManager != null) {
            mRadarStatusManager.start();
        }

        super.onStart();
    }

    @Override
    public void onResume() {

        if(mWSIMap != null) {
            mWSIMap.onResume();
        }
        super.onResume();

        // Map change listeners are only attached while resumed. They are removed again in onPause
        // and onDestroy.
        addOnCameraDidChangeListener(this);
        addOnWillStartLoadingMapListener(this);
        addOnDidFinishLoadingMapListener(this);
        addOnDidFailLoadingMapListener(this);
        addOnDidFinishRenderingMapListener(this);

        // The smart radar manager is only built on resume once the status manager reports radars.
        if (mSmartRadarManager == null && WSIMapMeta.hasSmartRadarAccess()) {
            if(mRadarStatusManager != null) {
                if (mRadarStatusManager.hasRadars()) {
                    mSmartRadarManager = new SmartRadarManager(this);
                }
            }
        }
        if(mSmartRadarManager != null) {
            mSmartRadarManager.initIfMapReady();
        }
    }

    @Override
    public void onPause() {
        if (mWSIMap != null) {
            mWSIMap.onPause();
        }
        removeOnCameraDidChangeListener(this);
        removeOnWillStartLoadingMapListener(this);
        removeOnDidFinishLoadingMapListener(this);
        removeOnDidFailLoadingMapListener(this);
        removeOnDidFinishRenderingMapListener(this);
        // Runnables posted through this view and still reachable are cancelled on pause.
        removeActions();
        super.onPause();
    }

    /**
     * Clears the smart radar, stops the radar status manager and the map.
     */
    @Override
    public void onStop() {
        if(mSmartRadarManager != null) {
            mSmartRadarManager.clearIfMapReady();
        }
        if(mRadarStatusManager != null) {
            mRadarStatusManager.stop();
        }
        if (mWSIMap != null) {
            mWSIMap.onStop();
        }
        super.onStop();
    }


    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (queuedActions == null) {
            queuedActions = new ArrayList<>();
        }

        // Held weakly so this list does not keep finished runnables alive. Runnables that have
        // already been collected are skipped in removeActions.
        queuedActions.add(new WeakReference<>(action));

        return super.postDelayed(action, delayMillis);
    }

    private void removeActions() {
        if (queuedActions != null) {
            for (WeakReference<Runnable> action : queuedActions) {
                Runnable runnable = action.get();
                if (runnable != null) {
                    super.removeCallbacks(runnable);
                }
            }
        }
    }

    /**
     * Groups the map view lifecycle callbacks into a common controller.
     */
    public static class WSIMapViewController {
        public int getMode() { return 0;    }
        public void onCreate(WSIMapView mapView) { }
        public void onAttachedToWindow(WSIMapView mapView) {
        }
        public void onMapReady(WSIMapView mapView) { }
        public void onDetachedFromWindow(WSIMapView mapView) {

        }
        public void onDestroy(WSIMapView mapView) { }

        /** Sets the global frame looping timings */
        public void setRasterLayerFrameLoopingSpeed(long framesStep, long loopTime, long rightNowSleepTime, long LastFrameWaitTime) {
            WSILoopLimits.dataStepMilli = framesStep;
            WSILoopLimits.playLoopTotalMilli = loopTime;
            WSILoopLimits.dwellNowMilli = rightNowSleepTime;
            WSILoopLimits.dwellEndMilli = LastFrameWaitTime;
        }
        /** Sets the global frame looping limits */
        public void setRasterLayerFrameLoopingLimit(int maxFastFrames, int maxSlowFrames) {
            WSILoopLimits.fastFrames = maxFastFrames;
            WSILoopLimits.slowFrames = maxSlowFrames;
        }
    }
    /** Restores any saved state, notifies the controller and readies the smart radar */
    @Override
    public void onMapReady(WSIMap mwsiMap) {
        if (mSavedInstanceState != null) {
            getWSIMap().onRestoreInstanceState(mSavedInstanceState, this);
            mSavedInstanceState = null;
        }
        if (getWSIMapViewController() != null) {
            getWSIMapViewController().onMapReady(this);
        }

        getSmartRadarReady();
    }

    /**
     * Passes the touch to the map and shows the callouts at the touched point.
     *
     * @param touchEvent The touch event detected on the map
     */
    @Subscribe
    public void onMapTouch(MapTouchEvent touchEvent) {
        getWSIMap().onMapTouch(touchEvent);

        addCallout(null, touchEvent);

    }

    /**
     * Clean up all references.
     * Throws if the map still exists but the view was already removed from its parent ViewGroup.
     */
    @Override
    public void onDestroy() {
        REDIRECT_AUTHORIZE_LISTENER.setListener(null);

        removeOnCameraDidChangeListener(this);
        removeOnWillStartLoadingMapListener(this);
        removeOnDidFinishLoadingMapListener(this);
        removeOnDidFailLoadingMapListener(this);
        removeOnDidFinishRenderingMapListener(this);

        mController.onDestroy(this);

        // Callouts are closed while the delegate is still set, so it receives the dismiss.
        closeCallouts();
        mCalloutView = null;

        // The delegate and its parent object are dropped. Any later callout call falls back to
        // NoDelegate.
        mDelegate = null;
        mDelegateObjRef = null;
        mMapReadyCallback = null;

        if (mWSIMap != null) {
            ViewParent parent = getParent();
            WSIMapException iae = null;
            // The view must still be inside a ViewGroup when destroyed with a live map. Otherwise
            // this throws after listeners, callouts and delegates have already been cleared.
            if (!(parent instanceof ViewGroup)) {
                iae = new WSIMapException("Must destroy WSIMapView before removing WSIMapView from parent ViewGroup");
                MLog.e.tagMsg(this, "onDestroy - ERROR ", iae, " parent=", parent, " map=", mWSIMap);
                super.onDestroy();
                throw iae;
            }

            // The map is detached from this view before its layers are cleared and it is
            // destroyed.
            getWSIMap().setDelegate(null);
            getWSIMap().unregisterView(this);

            mWSIMap.clearRasterLayers();
            mWSIMap.clearOverlayLayers();

            mWSIMap.onDestroy();
            mWSIMap = null;

        }
        // The superclass destroy runs whether or not a map existed.
        super.onDestroy();
        MLog.d.memory(this, getContext(), "onDestroy done");
    }

    /***************************
     *
     * Tracked Layers
     *
     ***************************/

    void onActiveRasterLayerChanged(WSIMapRasterLayer rasterLayer) {
        if(hasSmartRadar()) {
            mSmartRadarManager.enableIfSmartLayer(rasterLayer);
        }
    }

    /**
     * Add a local radar layer
     */
    public WSIMapRasterLayer addLocalRadarLayer(String title, String radarId, WLatLng radarLatLng, SweepArmLength sweepArmLength, SweepArmSpeed sweepSpeed, float opacity, Integer wordWrapNameMaxLength) {
        return addLocalRadarLayer(title, radarId, radarLatLng, sweepArmLength, sweepSpeed, opacity, wordWrapNameMaxLength, false);
    }

    public WSIMapRasterLayer addLocalRadarLayer(String title, String radarId, WLatLng radarLatLng, SweepArmLength sweepArmLength, SweepArmSpeed sweepSpeed, float opacity, Integer wordWrapNameMaxLength, boolean loop) {
        // The cast holds because getWSIMap only ever creates a WSIMapImpl.
        WSIMapImpl wsiMap = (WSIMapImpl) getWSIMap(); // Have to break encapsulation to reach the radar support

        return wsiMap.addLocalRadarLayer(title, radarId, radarLatLng, sweepArmLength, sweepSpeed, opacity,wordWrapNameMaxLength, loop);
    }

    public void addSmartRadarLayer(String title, String radarId, SweepArmSpeed sweepSpeed, float opacity, Integer wordWrapNameMaxLength) {
        addSmartRadarLayer(title, radarId, sweepSpeed, opacity, wordWrapNameMaxLength, true);
    }

    public void addSmartRadarLayer(String title, String radarId, SweepArmSpeed sweepSpeed, float opacity, Integer wordWrapNameMaxLength, boolean updateRadar) {
        // Smart radar layers have no fixed position and use the default 150 km sweep arm. The
        // updateRadar flag is passed as the loop argument.
        WSIMapRasterLayer layer = addLocalRadarLayer(title, radarId, null, new SweepArmLength(DEFAULT_SWEEP_ARM_KM), sweepSpeed, opacity, wordWrapNameMaxLength, updateRadar);
        RadarAttributes radarAttr = RadarStatusManager.addRadarAttributes(title, radarId, sweepSpeed, opacity, wordWrapNameMaxLength);

        // Sets the radar icon transparency to 1.0f for both the radar attributes and the layer properties
        WSILayerProperties properties = layer.setProperties();
        radarAttr.radarIconTransparency = 1f;
        properties.radarIconTransparency = 1f;
    }

}
