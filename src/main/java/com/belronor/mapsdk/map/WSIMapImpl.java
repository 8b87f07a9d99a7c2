/*
 * Adapts a Pangea map drawn on Mapbox to the WSIMap interface: it keeps raster, overlay, GIS line,
 * GIS label and bottom layers in separate maps and rebuilds the Pangea layer stack from them in
 * one fixed order each time any of them changes. Frame times arrive as event-bus events, are
 * stored per layer name, are combined by getRasterLoopTimes into the shared mLoopTimes, and
 * setLoopTimeRange pushes that result into the Pangea animator. The constructor registers this
 * object on the event bus. init must succeed before the stack is rebuilt or markers are used,
 * because it creates the two top overlay layers. onMapReady, reached through registerView, stores
 * a weak Mapbox reference and replays any camera, margin or style request made earlier, since
 * calls that need Mapbox are skipped or deferred until isReady is true.
 */
package com.belronor.mapsdk.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;

import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.PangeaConfigBuilder;
import com.weather.pangea.animation.Animator;
import com.weather.pangea.animation.TimeMode;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DownloadManagerBuilder;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.AnimationStartedEvent;
import com.weather.pangea.event.AnimationStoppedEvent;
import com.weather.pangea.event.DwellChangedEvent;
import com.weather.pangea.event.FrameChangedEvent;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.FrameCountAndPeriodChangedEvent;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerArrangedEvent;
import com.weather.pangea.event.LayerCameraChangedEvent;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.event.LayerRemovedEvent;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.event.LayerTimesChangedEvent;
import com.weather.pangea.event.LoopingEnabledChangedEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.event.PlayRateChangedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.overlay.FeatureLayer;
import com.weather.pangea.layer.overlay.SimpleOverlayLayer;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.camera.AnimationType;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraAnimationOptionsBuilder;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.mapbox.MapboxLayer;
import com.weather.pangea.mapbox.MapboxPangeaMapBuilder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.util.measurements.Pixel;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.InventoryOverlay;
import com.belronor.mapsdk.drawOverlays.FilterLightningRadius;
import com.belronor.mapsdk.drawOverlays.WSIStylerMeta;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.log.MapConfigInfo;
import com.belronor.mapsdk.markers.WSIMarkerView;
import com.belronor.mapsdk.markers.WSIMarkerViewOptions;
import com.belronor.mapsdk.radar.RadarStatus;
import com.belronor.mapsdk.radar.RadarStatusManager;
import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.ArrayListEx;
import com.belronor.mapsdk.utils.MathUtils;
import com.belronor.mapsdk.utils.ObjUtils;
import com.belronor.mapsdk.utils.WLatLng;
import com.belronor.mapsdk.utils.WLatLngBounds;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own Mapbox map-ready and snapshot callback, so registerView and snapshot pass this
 * object directly to Mapbox.
 */
@SuppressWarnings(value = {"unused"})
public class WSIMapImpl implements WSIMap, OnMapReadyCallback, MapboxMap.SnapshotReadyCallback {

    private static final long ONE_MINUTE_MILLI = TimeUnit.MINUTES.toMillis(1);
    // Default width of both the past and the future loop windows; setTimeLimitsForLooping replaces
    // them, and getRasterLoopTimes trims loop start and end to now minus and plus these values.
    private static final long DEF_LOOP_RANGE_MILLIS = TimeUnit.DAYS.toMillis(10);
    // Bundle key for the visible overlay names written by onSaveInstanceState and read back by
    // onRestoreInstanceState.
    private static final String OVERLAY_NAMES = "overlayNames";
    // Bundle key for the names of the built raster sub-layers, used the same way.
    private static final String RASTER_NAMES = "rasterNames";
    // Lower bound for setFrameLimitForLooping. A limit of 0 is kept as is, and getRasterLoopTimes
    // applies no frame reduction for it, because only 1 and values above 1 are handled there.
    private static final int MIN_LOOPING_FRAMES = 0;
    // Upper bound for the looping frame limit and its starting value.
    private static final int MAX_LOOPING_FRAMES = 60;
    private static final int STD_LOD_OFFSET = 1;
    private static final int LOW_LOD_OFFSET = 0;
    // Future product id for which setActiveRasterLayer sets the controller frame limit to 49
    // instead of the minimum.
    public static final String GRAF_RADAR_FCST = "grafRadarFcst";
    private final Context mContext;
    private final WSIMapData mData;
    private PangeaConfig mPangeaConfig;
    private PangeaMap mPangeaMap;
    // Last layer time passed to onTimeChanged. Setting it to -1 makes the next
    // LayerTimeChangeEvent be reported.
    private long mPrevTimeMilli = -1;
    // Sorts overlays by priority and then by enum ordinal, and treats equal ordinals as one key. A
    // TreeMap built on it therefore holds at most one entry per inventory overlay constant. For
    // example, priorities 2 and 5 give -3, so the first sorts earlier; equal priorities fall back
    // to ordinal order.
    private final Comparator<WSIMapGeoOverlay> mOverlayOrder = new Comparator<WSIMapGeoOverlay>() {
        @Override
        public int compare(WSIMapGeoOverlay o1, WSIMapGeoOverlay o2) {
            int i1 = Integer.compare(o1.mOverlay.ordinal(), o2.mOverlay.ordinal());
            if (i1 == 0) {
                return 0;
            }
            int i2 = o1.mOverlay.priority - o2.mOverlay.priority;
            return i2 != 0 ? i2 : i1;
        }
    };
    // Authorization stamp that the cached raster list was built under; getAvailableRasterLayers
    // rebuilds whenever it differs from WSIMapView.authorizedTime().
    private long mRasterAuthorizedTime = 0;
    // The same stamp for the cached overlay groups in getGeoOverlaysGroups.
    private long mOverlayAuthorizedTime = 0;
    private final List<WSIMapRasterLayer> mAvailableRasterLayers = new ArrayList<>();
    // Local radar layers keyed by past product id; getAvailableRasterLayers appends them after the
    // inventory layers.
    private final Map<String, WSIMapRasterLayer> mLocalRadarLayers = new HashMap<>();
    // Overlay group name to overlays, in insertion order, so getAllGeoOverlays flattens the groups
    // in the order they were added.
    private final Map<String, List<WSIMapGeoOverlay>> mAvailableOverlayGroups = new LinkedHashMap<>();
    // Overlays whose layers are expected on the map. Iteration follows mOverlayOrder, which sets
    // the stacking order of overlays that share a LayerPosition.
    private final SortedMap<WSIMapGeoOverlay, Layer> mOverlayLayers = new TreeMap<>(mOverlayOrder);
    // Overlays hidden by setMapOverlaysVisibility. Their old Layer values have been removed from
    // the map, and fresh layers are built when they become visible again.
    private final SortedMap<WSIMapGeoOverlay, Layer> mOverlayLayersInvisible = new TreeMap<>(mOverlayOrder);
    // GIS label layers taken from the map style; rebuilt in setMapType and stacked above the
    // BETWEEN_GIS overlays.
    private final LinkedHashMap<String, MapboxLayer> mGISLabelLayers = new LinkedHashMap<>();
    private final LinkedHashMap<String, MapboxLayer> mGISLineLayers = new LinkedHashMap<>();
    // Each built child of the active raster layer, mapped to its Pangea animating layer; insertion
    // order becomes stack order.
    private final LinkedHashMap<WSIMapRasterLayer, Layer> mRasterLayers = new LinkedHashMap<>();
    private final LinkedHashMap<String, MapboxLayer> mBottomLayers = new LinkedHashMap<>();
    // Frame times per layer name, created on first lookup; onTimesChanged fills them and
    // getRasterLoopTimes reads them.
    private final Map<String, RasterLayerLoopTimes> mLayerLoopTimes = new HashMap<>();
    private WSIMapRasterLayer mActiveLayer;
    // Overlay layer placed above the raster layers; updatePangeLayers refills it on every rebuild
    // from each raster layer's addToOverlay.
    private SimpleOverlayLayer mTopRadarOverlayLayer;
    // Overlay layer that holds markers added through addMarker; always placed last, so it draws on
    // top.
    private SimpleOverlayLayer mTopMarkerOverlayLayer;
    private WSIMapRasterLayerTimeDisplayMode mTimeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE;
    private WSIMapRasterLayerDataDisplayMode mDataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    // Attribution arguments [gravity, left, top, right, bottom] saved while Mapbox is not ready
    // and replayed by onMapReady.
    private int[] mPendingAttributionMargins = null;
    private WSIMapType mMapType = WSIMapType.NONE;
    private boolean mOverlayValidated;
    // Weak reference to the Mapbox map. isReady is true only while it is set and not cleared, so a
    // collected map counts as not ready.
    private WeakReference<MapboxMap> mMapboxMapRef;
    private OnWSIMapReadyCallback mMapReadyCallback;
    private OnWSIMapSnapshotReady mSnapshotCallback;
    private boolean snapshotActive = false;
    private WSIMapDelegate mDelegate;
    // Last camera position requested before the map was ready; onMapReady moves the camera there.
    // Only the latest request is kept.
    private CameraPosition mPendingCameraPosition;
    // Camera position last reported to the idle listener; used to suppress repeated idle reports.
    private CameraPosition mPrevCameraPosition;
    // Cleared while updatePangeLayers rebuilds the stack, so camera events caused by the rebuild
    // do not reach the idle listener.
    private boolean mDoCameraIdle = true;
    // Set when Mapbox starts loading a map, so the first finish or full-render event recomputes
    // the loop range once.
    private boolean mNewMap = true;
    private int mMaxFrameCount = MAX_LOOPING_FRAMES;
    private long mPastMillis = DEF_LOOP_RANGE_MILLIS;
    private long mFutureMillis = DEF_LOOP_RANGE_MILLIS;
    // Step set by setTimeStepForLooping. It is used as the minimum step only when
    // WSILoopLimits.dataStepMilli is under one minute; -1 leaves the computed step unchanged.
    private long mStepMillis = -1;
    private OnWSIMapCameraIdleListener mCameraIdleListener;
    private OnWSIMapCameraMoveListener mCameraMoveListener;
    // Single shared result of getRasterLoopTimes. It is updated in place and handed to callers and
    // delegates, so they see later changes.
    private final WSIRasterLayerLoopTimes mLoopTimes = new WSIRasterLayerLoopTimes();
    // Hash of mLoopTimes last sent to onActveRasterLayerLoopTimesChanged; the delegate is told
    // only when the hash changes.
    private long mPrevLoopTimesHash = 0;
    private int mPlayLoopTimesHash = 0;
    // Requested sub-loop start. setLoopTimeRange clamps it into the computed loop, so the default
    // 0 means the loop start.
    private long mStartLoopMilli = 0;
    // Requested sub-loop end; the default Long.MAX_VALUE clamps to the loop end.
    private long mEndLoopMilli = Long.MAX_VALUE;
    // Marker click listeners in registration order; onMarkerClick stops at the first one that
    // returns true.
    private final Set<OnWSIMapMarkerClickListener> mapMarkerClickListeners = new LinkedHashSet<>();

    // Builds the Pangea config, using the caller's OkHttp client when one is given, and passes
    // that client to Mapbox's HttpRequestUtil so both stacks share it. The map is built with
    // manageMapboxLifecycle false, so onStart, onPause and the other lifecycle calls must be
    // forwarded here. Afterwards, mData is filled with Pangea's client and a new download manager
    // wherever they were missing, so later code can rely on both being set.
    @SuppressWarnings(value="ConstantConditions")
    WSIMapImpl(WSIMapView view, WSIMapData data) {
        mContext = view.getContext();
        mData = data;
        PangeaConfigBuilder builder = new PangeaConfigBuilder(view.getContext());
        if (data.okHttpClient != null) {
            builder.setHttpClient(data.okHttpClient);
            HttpRequestUtil.setOkHttpClient(data.okHttpClient);
        }
        mPangeaConfig = builder.build();
        MLog.d.tagMsg(this, "Pangea tile cache size=", mPangeaConfig.getTileCacheSize());
        mPangeaMap = new MapboxPangeaMapBuilder(mPangeaConfig, view).setManageMapboxLifecycle(false).setLocales(getCurrentLocaleList()).build();

        // Registration lets the @Subscribe methods below receive frame, layer and time events;
        // onDestroy unregisters.
        mPangeaConfig.getEventBus().register(this);

        if (mData.okHttpClient == null) {
            mData.okHttpClient = mPangeaConfig.getHttpClient();
        }

        if (mData.downloadManager == null) {
            mData.downloadManager = new DownloadManagerBuilder(mPangeaConfig).build();
        }
    }

    // Util Functions

    private static List<Locale> getCurrentLocaleList() {
        // Copies the user's adjusted locale list into a plain List, the form the map builder takes
        // for label locales.
        LocaleList localeList = LocaleList.getAdjustedDefault();
        List<Locale> locales = new ArrayList<>(localeList.size());
        for (int index = 0; index < localeList.size(); index++) {
            locales.add(localeList.get(index));
        }
        return locales;
    }

    private static String prodId(String id) {
        return id.replaceAll("_.*", "");
    }

    // Maps an access category to the matching metadata check; ANY is always granted and any other
    // value is refused.
    private static boolean HasDataAccess(String name, InventoryCommon.DataAccess access) {
        switch (access) {
            case WEATHER:
                return WSIMapMeta.hasWeatherAccess();
            case TRAFFIC:
                return WSIMapMeta.hasTrafficAccess();
            case ANY:
                return true;
            default:
                return false;
        }
    }

    // Copies the radar status for the layer's past product into its properties before the layer is
    // built: a known center becomes the sweep arm position, and a positive range in km becomes the
    // sweep arm length. With no manager, no status, or a range of zero or less, the existing
    // values stay.
    private void freshenLayer(WSIMapRasterLayer newLayer, WSIMapView WSIMapView) {
        RadarStatusManager manager = WSIMapView.getRadarStatusManager();
        if (manager != null) {
            RadarStatus status = manager.getStatus(newLayer.getPastProductId());
            if (status != null) {
                if (status.center != null) {
                    newLayer.setProperties().sweepArmPosition =  status.center;
                }
                if (status.rangeKm > 0) {
                    newLayer.setProperties().sweepArmLength = new SweepArmLength(status.rangeKm );
                }
            }
        }
    }

    // Converts a time into a frame offset from the animator start. For example, a time 25 minutes
    // after the start with 10-minute frames gives 2.5, so FLOOR yields 2 and any other mode rounds
    // to 3. The result is not clamped, so callers clamp it or check the range first.
    private int getFrameIndexAt(Animator animator, long timeMillis, WSIMapSelectMode selMode) {
        return selMode == WSIMapSelectMode.FLOOR
                ? (int) Math.floor((double) (timeMillis - animator.getStartTime()) / animator.getPeriodPerFrame())
                : (int) Math.round((double) (timeMillis - animator.getStartTime()) / animator.getPeriodPerFrame());
    }

    // loop times

    private static long greatestCommonDivisor(long a, long b) {
        return (b != 0) ? greatestCommonDivisor(b, a % b) : a;
    }

    /**
     * Most frequent spacing between consecutive times, or defTime if there is none.
     */
    private static long getStep(ArrayListEx<Long> times, long defTime) {
        SparseIntArray array = new SparseIntArray();
        for (int loop = 1; loop < times.size(); loop++) {
            // Each time is truncated to whole seconds before subtracting, so the histogram is
            // keyed by seconds. For example, times 0, 300000, 600000 and 1200000 ms give
            // differences 300, 300 and 600, so the result is 300000.
            int diffSeconds = (int) (times.get(loop) / 1000 - times.get(loop - 1) / 1000);
            array.put(diffSeconds, 1 + array.get(diffSeconds));
        }
        int max = 0;
        long stepMilli = defTime;
        // SparseIntArray keys are sorted ascending and only a strictly larger count replaces the
        // best, so on a tie the smaller spacing wins.
        for (int loop = 0; loop < array.size(); loop++) {
            int count = array.valueAt(loop);
            if (count > max) {
                max = count;
                stepMilli = array.keyAt(loop) * 1000;
            }
        }
        return stepMilli;
    }

    // Splits range into steps minus 1 intervals and rounds up to a multiple of minTime; steps must
    // be above 1. For example, a 6-hour range (21600000) over 60 steps gives 366101, and with
    // minTime 150000 it rounds up to 450000.
    private static long getStep(long range, int steps, long minTime) {
        return (range / (steps - 1) + minTime - 1) / minTime * minTime;
    }

    // Maps a Pangea layer back to its raster sub-layer by equality. An unknown layer is logged and
    // gets a new, unstored empty object, so any times written into it are lost.
    private RasterLayerLoopTimes getLoopTimes(Layer layer){
        WSIMapLayer wsiMapLayer = findLayer(layer, mRasterLayers);
        if (wsiMapLayer != null) {
            return getLoopTimes(wsiMapLayer.getName());
        }
        MLog.e.tagMsg(this, "Missing raster loop times for layer ", layer);
        return new RasterLayerLoopTimes();
    }

    // Creates and stores an empty entry on first lookup, so callers always get a non-null object
    // and their changes persist under this name.
    private RasterLayerLoopTimes getLoopTimes(String layer) {
        RasterLayerLoopTimes loopTimes = mLayerLoopTimes.get(layer);
        if (loopTimes == null) {
            loopTimes = new RasterLayerLoopTimes();
            mLayerLoopTimes.put(layer, loopTimes);
        }
        MLog.d.tagMsg(this, "Layer times for ", layer, " ", loopTimes);
        return loopTimes;
    }

    // Adds every child layer's stored times into layerTimes; a null parent leaves it unchanged.
    private void mergeTimes(RasterLayerLoopTimes layerTimes, WSIMapRasterLayer layer) {
        if (layer != null) {
            for (WSIMapRasterLayer childLayer : layer.getRasterLayers()) {
                layerTimes.mergeTimes(getLoopTimes(childLayer.getName()));
            }
        }
    }

    private static double SQ(double arg) {
        return arg * arg;
    }

    private static double getDistanceSq(PointF p1, PointF p2) {
        return SQ(p1.x - p2.x) + SQ(p1.y - p2.y);
    }

    private static void dumpTimes(String header, List<Long> times) {
        SimpleDateFormat dateTime = new SimpleDateFormat("dd HH:mm", Locale.getDefault());
        StringBuilder sb = new StringBuilder(header + "\n");
        for (int lp = 0; lp < times.size(); lp++) {
            sb.append(String.format(Locale.US, "%2d: %s\n", lp, dateTime.format(times.get(lp))));
        }
        MLog.i.tagMsg("Tile time dump ", sb.toString());
    }

    // pangea layers stuff.

    private synchronized void updatePangeLayers() {
        // Builds the desired stack from bottom to top: bottom layers, BELOW_RASTER overlays,
        // rasters, BELOW_GIS overlays, GIS lines, BETWEEN_GIS overlays, GIS labels, ABOVE_GIS
        // overlays, then the two top overlay layers. mTopRadarOverlayLayer and
        // mTopMarkerOverlayLayer must already exist from init.
        ArrayList<Layer> layers = new ArrayList<>();
        addLayers(layers, mBottomLayers.values());
        addLayers(layers, filter(mOverlayLayers, InventoryCommon.LayerPosition.BELOW_RASTER));
        addLayers(layers, mRasterLayers.values());
        addLayers(layers, filter(mOverlayLayers, InventoryCommon.LayerPosition.BELOW_GIS));
        addLayers(layers, mGISLineLayers.values());
        addLayers(layers, filter(mOverlayLayers, InventoryCommon.LayerPosition.BETWEEN_GIS));
        addLayers(layers, mGISLabelLayers.values());
        addLayers(layers, filter(mOverlayLayers, InventoryCommon.LayerPosition.ABOVE_GIS));

        mDoCameraIdle = false; // Optimization; disable interacting with a temp camera positions.
        // Raster overlay items are stopped and cleared before the top radar layer is refilled
        // below, and restarted by startOverlays once the stack is in place.
        stopOverlays(true);

        // The radar overlay contents are rebuilt from scratch each time, so items from a raster
        // layer that is no longer active do not remain.
        mTopRadarOverlayLayer.clearOverlays();
        for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
            rasterLayer.addToOverlay(getContext(), mTopRadarOverlayLayer, this);
        }

        layers.add(mTopRadarOverlayLayer);
        layers.add(mTopMarkerOverlayLayer);

        // First pass: removes every map layer whose id is not in the desired list. The list is
        // copied because removeLayer changes the map's own list during the loop.
        List<Layer> currentLayers = new ArrayList<>(mPangeaMap.getLayers()); // clone the array so we can safely delete
        for (Layer layer : currentLayers) {
            if (!hasLayer(layers, layer)) {
                mPangeaMap.removeLayer(layer);
            }
        }
        // Second pass: walks the desired list and appends layers past the current end or inserts
        // missing ones at their index. Layers already on the map are not moved. For example,
        // desired [A, B, C] against map [A, C]: A is present, B is inserted at 1, giving [A, B,
        // C], and C is then present.
        for (int index = 0; index < layers.size(); 
            ) {
            Layer layer = layers.get(index);

            if (index >= mPangeaMap.getLayers().size()){
                if (hasLayer(layer)){
                    MLog.e.tagMsg(this, "layer in bad state duplicate ", layer);
                }
                index += addLayer(layer);
            }
            else if (!hasLayer(layer)) {
                index += insertLayer(layer, index);
            }
            else {
                index++;
            }
        }


        // Feature overlays refresh their items once they sit at their final place in the stack.
        for (Layer layer : mOverlayLayers.values()) {
            if (layer instanceof FeatureLayer)
                ((FeatureLayer) layer).updateOverlays();
        }

        startOverlays();
        mDoCameraIdle = true;

        // Debug-only dump of the final stack, one line per layer with its resolved name, product
        // and provider.
        if (MapConfigInfo.isDebug) {
            MLog.d.tagMsg(this, "Layers ");
            SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.getDefault());
            List<Layer> pLayers = mPangeaMap.getLayers();
            for (int lp = 0; lp < pLayers.size(); lp++) {
                Layer layer = pLayers.get(lp);
                WSIMapLayer wsiMapLayer = findLayer(layer);
                MLog.d.tagMsg(this, "  Layer#", lp, "=", getName(layer), " ", getProduct(layer), " ",  wsiMapLayer != null ? wsiMapLayer.getLayerProvider() : "", " class=", layer.getClass().getSimpleName());
            }
        }
    }

    // Compares by layer id, not identity, so a rebuilt layer that keeps its id counts as present.
    private boolean hasLayer(List<Layer> layers, Layer target) {
        for (Layer layer : layers) {
            if (layer.getId().equals(target.getId())){
                return true;
            }
        }
        return false;
    }

    // Appends the non-null layers to list; null entries, for example from an overlay whose build
    // returned null, are logged and skipped.
    private void addLayers(Collection<Layer> list, Collection<? extends Layer> pLayers) {
        if (pLayers != null && !pLayers.isEmpty()) {
            for (Layer layer : pLayers) {
                if (layer == null) {
                    MLog.w.tagMsg(this, "Null layer");
                    continue;
                }
                list.add(layer);
            }
        }
    }

    private void addLayers(Collection<? extends Layer> pLayers) {
        if (pLayers != null && !pLayers.isEmpty()) {
            for (Layer layer : pLayers) {
                if (layer == null) {
                    MLog.w.tagMsg(this, "Null layer");
                    continue;
                }
                addLayer(layer);
            }
        }
    }

    // Returns how many layers were added (0 or 1), which lets callers advance an index; a layer
    // whose id is already on the map is not added again.
    private int addLayer(Layer layer) {
        if (mPangeaMap.findLayer(layer.getId()) == null) {
            mPangeaMap.addLayer(layer);
            return 1;
        }
        return 0;
    }

    // Removes each given layer from the map; the caller's maps are left untouched.
    private void deleteLayers(Collection<? extends Layer> pLayers) {
        if (pLayers != null && !pLayers.isEmpty()) {
            for (Layer layer : pLayers) {
                deleteLayer(layer);
            }
        }
    }

    // Returns 1 only when the map actually removed the layer; null or absent layers give 0. In
    // debug builds it also logs the remaining stack.
    private int deleteLayer(Layer layer) {
        if (layer != null && mPangeaMap.removeLayer(layer)) {
            if (MapConfigInfo.isDebug) {
                MLog.d.tagMsg(this, "Deleted layer ", getName(layer), " class=", layer.getClass().getSimpleName());
                List<Layer> pLayers = mPangeaMap.getLayers();
                for (int lp = 0; lp < pLayers.size(); lp++) {
                    MLog.d.tagMsg(this, "  Layer#", lp, "=", getName(pLayers.get(lp)), " class=", pLayers.get(lp).getClass().getSimpleName());
                }
            }
            return 1;
        }
        return 0;
    }

    private boolean replacePangeaLayer(Layer oldLayer, Layer newLayer) {
        int index = mPangeaMap.getLayers().indexOf(oldLayer);
        if (index >= 0) {
            mPangeaMap.removeLayer(oldLayer);
            mPangeaMap.insertLayer(newLayer, index);
            return true;
        }
        return false;
    }

    // A null layer counts as absent; otherwise the map is searched by id.
    private boolean hasLayer(Layer layer) {
        return layer != null && mPangeaMap.findLayer(layer.getId()) != null;
    }

    private void insertPangeaLayers(Collection<? extends Layer> list, int index) {
        for (Layer layer : list) {
            if (!hasLayer(layer)) {
                try {
                    index += insertLayer(layer, index);
                }
                catch (IllegalStateException e){
                    MLog.e.tagMsg(this, "Failed to add layer ", layer, e);
                }
            }
            else {
                MLog.e.tagMsg(this, "Ignore add layer ", layer);
            }
        }
    }

    // Always reports one inserted layer, so callers can advance their insertion index.
    private int insertLayer(Layer layer, int index) {
        mPangeaMap.insertLayer(layer, index);
        return 1;
    }

    private boolean sameLayer(Feature feature1, Feature feature2) {
        if (feature1 == feature2) {
            return true;
        }
        if (feature1 != null && feature2 != null) {
            if (ObjUtils.equals(feature1.getId(), feature2.getId())) {
                return true;
            }
            if (feature1.getLayer() != null && feature2.getLayer() != null) {
                return feature1.getLayer().getId().equals(feature2.getLayer().getId());
            }
        }
        return false;
    }

    // Searches the raster map first and then the visible overlays; returns null when the layer
    // belongs to neither.
    private WSIMapLayer findLayer(Layer layer) {
        WSIMapLayer wsiMapLayer = findLayer(layer, mRasterLayers);
        return wsiMapLayer != null ? wsiMapLayer : findLayer(layer, mOverlayLayers);
    }

    // Synchronized with the other layer-map users, because event handlers and UI calls can reach
    // the maps on different threads.
    private synchronized WSIMapLayer findLayer(Layer target, Map<? extends WSIMapLayer, ? extends Layer> layers) {
        for (Map.Entry<? extends WSIMapLayer, ? extends Layer> entry : layers.entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(target)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private synchronized String findName(Layer target, Map<String, ? extends Layer> layers) {
        for (Map.Entry<String, ? extends Layer> entry : layers.entrySet()) {
            if (entry.getValue().equals(target)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // Resolves a display name for logging. It tries the WSIMapLayer name, then the GIS line, GIS
    // label and bottom layer keys, then the layer id, and returns "NoLayerId" for null.
    private String getName(Layer layer) {
        WSIMapLayer wsiMapLayer = findLayer(layer);
        if (wsiMapLayer == null) {
            String name = findName(layer, mGISLineLayers);
            if (TextUtils.isEmpty(name)){
                name = findName(layer, mGISLabelLayers);
            }
            if (TextUtils.isEmpty(name)) {
                name = findName(layer, mBottomLayers);
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return wsiMapLayer != null? wsiMapLayer.getName() : layer != null ? layer.getId() : "NoLayerId";
    }

    // Prefers the future product id when the layer has future data; non-WSIMap layers give an
    // empty string.
    private String getProduct(Layer layer) {
        WSIMapLayer wsiMapLayer = findLayer(layer);
        if (wsiMapLayer != null) {
            if (wsiMapLayer.hasFuture()) {
                return wsiMapLayer.getFutureProductId();
            }
            return wsiMapLayer.getPastProductId();
        }
        return "";
    }

    // Collects the visible overlay layers at one LayerPosition in comparator order, which becomes
    // their relative stack order.
    private List<Layer> filter(Map<WSIMapGeoOverlay, Layer> layers, InventoryCommon.LayerPosition above_radar) {
        ArrayList<Layer> list = new ArrayList<>();
        for (Map.Entry<WSIMapGeoOverlay, Layer> entry : layers.entrySet()) {
            if (entry.getKey().mOverlay.position == above_radar) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    // Init Stuff

    @Override
    public Exception init(WSIMapView view) {
        // Initializes the data manager first and returns its error without going further. The two
        // top overlay layers are created only once, with fixed ids, and later calls reuse them.
        // Errors are returned rather than thrown, so callers must check the result before using
        // markers or rebuilding layers.
        Exception result = null;
        result = mData.init(mPangeaConfig);
        if (result == null){
            try {
                if (mTopRadarOverlayLayer == null){
                    mTopRadarOverlayLayer = mPangeaMap.getLayerBuilderFactory().overlayLayer().setId("topRadarOverlay").build();
                }
                if (mTopMarkerOverlayLayer == null) {
                    mTopMarkerOverlayLayer = mPangeaMap.getLayerBuilderFactory().overlayLayer().setId("topMarkerOverlay").build();
                }
            } catch (Exception e) {
                result = e;
                MLog.e.tagMsg(this, "init failed ", result);
            }
        }
        return result;
    }

    // Mapbox later calls onMapReady on this object; the view is also registered on the Pangea
    // event bus so it receives the same events.
    @Override
    public void registerView(WSIMapView mapView) {
        mapView.getMapAsync(this);
        mPangeaConfig.getEventBus().register(mapView);
    }

    // Guarded because onDestroy clears mPangeaConfig and the view may be unregistered after that.
    @Override
    public void unregisterView(WSIMapView WSIMapView) {
        if (mPangeaConfig != null && mPangeaConfig.getEventBus() != null) {
            mPangeaConfig.getEventBus().unregister(WSIMapView);
        }
    }

    @Override
    public synchronized void setDelegate(WSIMapDelegate delegate) {
        mDelegate = delegate;
    }

    // Allows one snapshot at a time and returns whether a request was started; the flag is cleared
    // in onSnapshotReady or when the request throws. An Error with the message "shader failed to
    // compile" is logged and swallowed; any other Error is rethrown. If the map is not ready, the
    // callback is stored but no request is made.
    @Override
    public boolean snapshot(OnWSIMapSnapshotReady snapshotCallback, Bitmap placeHolder) {
        if (snapshotActive) {
            return false;
        }
        mSnapshotCallback = snapshotCallback;
        if (isReady() && mSnapshotCallback != null) {
            try {
                if (mMapboxMapRef != null && mMapboxMapRef.get() != null) {
                    snapshotActive = true;
                    mMapboxMapRef.get().snapshot(this);
                }
            }
            catch (Exception e){
                snapshotActive = false;
                MLog.e.tagMsg(this, e);
            }
            catch (Error e){
                snapshotActive = false;
                if (!Objects.equals(e.getMessage(), "shader failed to compile")) {
                    MLog.e.tagMsg(this, e);
                    throw e;
                }
                MLog.e.tagMsg(this, e);
            }
        }
        MLog.d.tagMsg(this, "snapshot request ", snapshotActive);
        return snapshotActive;
    }

    // Delivers the bitmap to the stored callback and reopens snapshot for new requests.
    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        if (mSnapshotCallback != null) {
            MLog.d.tagMsg(this, "snapshot done");
            mSnapshotCallback.onSnapshotReady(bitmap);
        }
        snapshotActive = false;
    }

    // Saves only names, raster sub-layers and visible overlays, under a key equal to this class's
    // simple name; hidden overlays are not saved.
    @Override
    public void onSaveInstanceState(Bundle state, WSIMapView pangeaMapView) {
        Bundle bundle = new Bundle();
        ArrayList<String> rasterNames = new ArrayList<>(mRasterLayers.size());
        for (WSIMapRasterLayer layer : mRasterLayers.keySet()) {
            rasterNames.add(layer.getName());
        }
        bundle.putStringArrayList(RASTER_NAMES, rasterNames);
        ArrayList<String> overlayNames = new ArrayList<>(mOverlayLayers.size());
        for (WSIMapGeoOverlay overlay : mOverlayLayers.keySet()) {
            overlayNames.add(overlay.getName());
        }
        bundle.putStringArrayList(OVERLAY_NAMES, overlayNames);
        state.putBundle(getClass().getSimpleName(), bundle);
    }

    // Each saved raster name is looked up among the currently authorized layers and activated in
    // turn. A name that is no longer available becomes null and is ignored by
    // setActiveRasterLayer. Overlay names are matched against the current available overlays, and
    // names with no match are skipped.
    @Override
    public void onRestoreInstanceState(Bundle state, WSIMapView pangeaMapView) {
        if (state != null) {
            Bundle bundle = state.getBundle(getClass().getSimpleName());
            if (bundle != null) {
                ArrayList<String> rasterNames = bundle.getStringArrayList(RASTER_NAMES);
                if (rasterNames != null) {
                    for (String layer : rasterNames) {
                        WSIMapRasterLayer rasterLayer = getRasterLayer(layer);
                        setActiveRasterLayer(rasterLayer, pangeaMapView);
                    }
                }

                ArrayList<String> overlayNames = bundle.getStringArrayList(OVERLAY_NAMES);
                if (overlayNames != null) {
                    List<WSIMapGeoOverlay> overlays = getAllGeoOverlays();
                    for (String overlayName : overlayNames) {
                        for (WSIMapGeoOverlay mapsGeoOverlay : overlays) {
                            if (mapsGeoOverlay.getName().equals(overlayName)) {
                                addOverlay(mapsGeoOverlay, pangeaMapView);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    // Same as the overload below, but the layer is not shown immediately.
    public WSIMapRasterLayer addLocalRadarLayer(String name, String productId, WLatLng position, SweepArmLength length, SweepArmSpeed rpm, float opacity, Integer maxFrames) {
        return addLocalRadarLayer(name, productId, position, length, rpm, opacity, maxFrames, false);
    }

    // Registers the layer under its product id only if none is registered yet; the first one is
    // kept. Resetting mRasterAuthorizedTime to 0 makes the next getAvailableRasterLayers rebuild
    // the list so the new layer appears.
    public WSIMapRasterLayer addLocalRadarLayer(String name, String productId, WLatLng position, SweepArmLength length, SweepArmSpeed rpm, float opacity, Integer maxFrames, boolean showImmediately) {
        WSIMapRasterLayer result = WSIMapRasterLayer.createLocalRadarLayer(name, productId, position, length, rpm, opacity, maxFrames, showImmediately);
        if (!mLocalRadarLayers.containsKey(productId)) {
            mLocalRadarLayers.put(productId, result);
            mRasterAuthorizedTime = 0; // invalidate layers
        }
        MLog.d.tagMsg(this, "addLocalRadarLayer ", result.getName(), " pastId=", result.getPastProductId());
        return result;
    }

    // Removes the visible overlay layers from the map, forgets both visible and hidden overlays,
    // and rebuilds the stack.
    @Override
    public synchronized void clearOverlayLayers() {
        for (Layer layer : mOverlayLayers.values()) {
            deleteLayer(layer);
        }
        mOverlayLayers.clear();
        mOverlayLayersInvisible.clear();
        updatePangeLayers();
    }

    // Removes the raster layers, stops their overlay items with clearing, drops all stored frame
    // times and the active layer, then rebuilds the stack without rasters.
    @Override
    public synchronized void clearRasterLayers() {
        deleteLayers(mRasterLayers.values());
        stopOverlays(true);
        mRasterLayers.clear();
        mLayerLoopTimes.clear();
        mActiveLayer = null;
        updatePangeLayers();
    }

    @Override
    public PointF convertToScreenLocation(LatLng position) {
        return mPangeaMap.getMapView().convertToScreenLocation(position);
    }

    // Only the center of the bounds is used; the map returns the visible features at that point.
    @Override
    public Collection<Feature> findFeatures(LatLngBounds bounds) {
        return mPangeaMap.findVisibleFeatures(bounds.getCenter());
    }

    // Calls getGeoOverlaysGroups first so the groups are rebuilt and checked against
    // authorization, then flattens them in group order.
    @Override
    public List<WSIMapGeoOverlay> getAllGeoOverlays() {
        getGeoOverlaysGroups();

        List<WSIMapGeoOverlay> overlays = new ArrayList<>(16);
        for (List<WSIMapGeoOverlay> wsiMapGeoOverlays : mAvailableOverlayGroups.values()) {
            overlays.addAll(wsiMapGeoOverlays);
        }
        return overlays;
    }

    // Returns null only after onDestroy has released the Pangea map.
    @Override
    public CameraPosition getCameraPosition() {
        return isPangeaReady() ? mPangeaMap.getCamera().getCurrentPosition() : null;
    }

    // Wraps each inventory entry in a new WSIMapGeoOverlay; the returned list can be changed,
    // which the validation step in getGeoOverlaysGroups relies on.
    private static List<WSIMapGeoOverlay> getOverlays(List<InventoryOverlay> overlays) {
        List<WSIMapGeoOverlay> list = new ArrayList<>(overlays.size());
        for (InventoryOverlay overlay : overlays) {
            list.add(new WSIMapGeoOverlay(overlay));
        }
        return list;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public WSIMapData getDataManager() {
        return mData;
    }

    @Override
    public EventBus getEventBus() {
        return mPangeaConfig.getEventBus();
    }

    @Override
    @Deprecated
    public Projection getProjection(){
        return isReady() ? mMapboxMapRef.get().getProjection() : null;
    }

    @Override
    @Deprecated
    public VisibleRegion getVisibleRegion(){
        return isReady() ? mMapboxMapRef.get().getProjection().getVisibleRegion() : null;
    }

    // Reports a single frame when no Pangea map exists, so callers never divide by zero.
    @Override
    public int getFrameCount() {
        return isPangeaReady() ? mPangeaMap.getAnimator().getFrameCount() : 1;
    }

    @Override
    public int getFrameIndex() {
        return isPangeaReady() ? mPangeaMap.getAnimator().getFrame() : 0;
    }

    // Returns -1 when the time falls outside the animator's inclusive start-to-end interval or the
    // map is gone; otherwise it uses the same rounding as the private overload.
    @Override
    public int getFrameIndexAt(long tileTimeMillis, WSIMapSelectMode selMode) {
        if (isPangeaReady()) {
            Animator animator = mPangeaMap.getAnimator();
            if (tileTimeMillis < animator.getStartTime() || tileTimeMillis > animator.getEndTime()){
                return -1;
            }
            return getFrameIndexAt(animator, tileTimeMillis, selMode);
        }
        return -1;
    }

    @Override
    public int getFrameLimitForLooping() {
        return mMaxFrameCount;
    }

    // Clamps to 0..60, so 100 becomes 60 and -5 becomes 0.
    @Override
    public void setFrameLimitForLooping(int max) {
        mMaxFrameCount = MathUtils.Range(MIN_LOOPING_FRAMES, MAX_LOOPING_FRAMES).clamp(max);
    }

    // Start time plus whole frame periods. For example, a start of 12:00, 10-minute frames and
    // frame 3 give 12:30. Returns 0 when the map is gone.
    @Override
    public long getFrameTime() {
        if (isPangeaReady()) {
            Animator animator = mPangeaMap.getAnimator();
            return animator.getStartTime() + animator.getPeriodPerFrame() * animator.getFrame();
        }
        return 0;
    }

    // Matches by name against the authorized overlay list, so an overlay that is not available
    // gives null.
    @Override
    public WSIMapGeoOverlay getGeoOverlay(InventoryOverlay overlay){
        for (WSIMapGeoOverlay mapsGeoOverlay : getAllGeoOverlays()) {
            if (overlay.name.equals(mapsGeoOverlay.getName())) {
                return mapsGeoOverlay;
            }
        }
        return null;
    }

    // Rebuilds the groups when they are empty or the authorization stamp has changed; groups are
    // added only for the access the metadata grants. Validation then keeps only overlays whose
    // name, or the name with "WeatherAlerts" removed, appears in the metadata set. For example,
    // "WeatherAlertsX" stays if the set holds "X". If the set is null, the groups are emptied and
    // stay unvalidated, so the next call rebuilds them.
    @Override
    public Map<String, List<WSIMapGeoOverlay>> getGeoOverlaysGroups() {
        if (mAvailableOverlayGroups.isEmpty() || mOverlayAuthorizedTime != WSIMapView.authorizedTime()) {
            mOverlayAuthorizedTime = WSIMapView.authorizedTime();
            mAvailableOverlayGroups.clear();
            mOverlayValidated = false;

            if (WSIMapMeta.hasWeatherAccess()) {
                mAvailableOverlayGroups.put("Overlays", getOverlays(Arrays.asList(
                    InventoryOverlay.EARTHQUAKES,
                    InventoryOverlay.STORM_TRACKS,
                    InventoryOverlay.LIGHTNINGGLOBAL,
                    InventoryOverlay.ACTIVE_FIRES,
                    InventoryOverlay.TEMPERATURE_PLOTS,
                    InventoryOverlay.WINDSTREAM_NOTEMP
                )));

                mAvailableOverlayGroups.put("Alerts", getOverlays(Arrays.asList(
                    InventoryOverlay.WATCHWARNING_FLOOD_GLOBAL,
                    InventoryOverlay.WATCHWARNING_MARINE_GLOBAL,
                    InventoryOverlay.WATCHWARNING_OTHER_GLOBAL,
                    InventoryOverlay.SDK_WATCHWARNING_SEVERE_GLOBAL.fixName(),
                    InventoryOverlay.WATCHWARNING_TROPICAL_GLOBAL,
                    InventoryOverlay.WATCHWARNING_WINTER_GLOBAL
                )));
                mAvailableOverlayGroups.put("Tropical",getOverlays(Arrays.asList(
                    InventoryOverlay.TROPICAL_TRACKS,
                    InventoryOverlay.TEST_TROPICAL_TRACKS
                )));
            }
            if (WSIMapMeta.hasTrafficAccess()) {
                mAvailableOverlayGroups.put("Other", getOverlays(Arrays.asList(
                    InventoryOverlay.TRAFFIC_INCIDENTS,
                    InventoryOverlay.TRAFFIC_FLOWS
                )));
            }

        }
        if (!mOverlayValidated) {
            Set<String> validLayers = WSIMapMeta.getMapOverlays();
            if (validLayers != null) {
                for (List<WSIMapGeoOverlay> group : mAvailableOverlayGroups.values()) {
                    Iterator<WSIMapGeoOverlay> it = group.iterator();
                    while (it.hasNext()) {
                        WSIMapGeoOverlay overlay = it.next();
                        boolean isValid = validLayers.contains(overlay.getName());
                        if (!isValid) {
                            isValid = validLayers.contains(overlay.getName().replace("WeatherAlerts", ""));
                        }
                        if (!isValid) {
                            it.remove();
                            MLog.d.tagMsg(this, "Removing overlay ", overlay.getName());
                        }
                    }
                }
                mOverlayValidated = true;
            }
            else {
                mAvailableOverlayGroups.clear();
            }
        }
        return mAvailableOverlayGroups;
    }

    /**
     * Currently visible region of the map, as defined by the maps corners.
     * @return the visible region or null if the map is not ready.
     */
    @Override
    public LatLngBounds getMapRegion() {
        // Returns null when the map is gone or has no screen bounds yet.
        return isPangeaReady() && mPangeaMap.getMapView().getScreenBounds() != null ? mPangeaMap.getMapView().getScreenBounds().getBounds() : null;
    }

    @Override
    public UiSettings getMapSettings(){
        return isReady() ? mMapboxMapRef.get().getUiSettings() : null;
    }

    @Override
    public WSIMapType getMapType() {
        return mMapType;
    }

    // Falls back to zoom 16 before Mapbox is ready.
    @Override
    public float getMaxZoomLevel(){
        return isReady() ? (float) mMapboxMapRef.get().getMaxZoomLevel() : 16;
    }

    // Falls back to zoom 3 before Mapbox is ready.
    @Override
    public float getMinZoomLevel(){
        return isReady() ? (float) mMapboxMapRef.get().getMinZoomLevel() : 3;
    }

    // Matches the feature's layer id against visible overlay layers only, so features of hidden
    // overlays give null and an error log.
    @Override
    public WSIMapGeoOverlay getOverlayWith(Feature feature) {
        for (Map.Entry<WSIMapGeoOverlay, Layer> entry : mOverlayLayers.entrySet()) {
            if (feature.getLayer() != null && feature.getLayer().getId().equals(entry.getValue().getId())) {
                return entry.getKey();
            }
        }
        MLog.e.tagMsg(this, "Failed to find overlay associated with feature ", feature.getProperties());
        return null;
    }

    PangeaMap getPangeaMap() {
        return mPangeaMap;
    }

    @Override
    public WSIMapRasterLayerTimeDisplayMode getActiveRasterLayerTimeDisplayMode(){
        return mTimeDisplayMode;
    }

    @Override
    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode(){
        return mDataDisplayMode;
    }

    // Reads the opacity of the first child that has a built layer and converts it to percent
    // transparency, so 0.85 gives 15. Returns 10 when no child is built.
    @Override
    public int getActiveRasterLayerTransparency(WSIMapRasterLayer layer){
        for (WSIMapRasterLayer subLayer : layer.getRasterLayers()) {
            Layer pLayer = mRasterLayers.get(subLayer);
            if (pLayer != null) {
                return 100 - Math.round(pLayer.getOpacity() * 100);
            }
        }
        return 10;
    }

    // Searches only the authorized list from getAvailableRasterLayers, so a known but unauthorized
    // name gives null.
    @Override
    public WSIMapRasterLayer getRasterLayer(String name){
        WSIMapRasterLayer localRadar = null;
        for (WSIMapRasterLayer layer : getAvailableRasterLayers()) {
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return localRadar;
    }

    @Override
    public WSIMapRasterLayer getActiveRasterLayer(){
        return mActiveLayer;
    }

    /**
     * Returns lat/lng bounds of the screen.
     *
     * @return bounds of the top right and bottom left of the screen in lat lng coords, or null if the map is not ready.
     */
    @Override
    public WLatLngBounds getScreenBounds() {
        // Reports the north-east and south-west corners of the screen; null before Mapbox is ready
        // or while the map has no screen bounds.
        if (isReady()) {
            ScreenBounds bounds = mPangeaMap.getMapView().getScreenBounds();
            if (bounds != null) {
                return new WLatLngBounds(bounds.getBounds().getNorthEast(), bounds.getBounds().getSouthWest());
            }
        }
        return null;
    }

    // Rebuilds when the list is empty or the authorization stamp changed. Inventory layers are
    // kept only when their name is in the metadata image set, keeping the first layer of each
    // name. Local radar layers are then appended when weather access is granted, with their
    // product ids checked against the same set of names. The internal list itself is returned.
    @Override
    public synchronized List<WSIMapRasterLayer> getAvailableRasterLayers(){
        if (mAvailableRasterLayers.isEmpty() || mRasterAuthorizedTime != WSIMapView.authorizedTime()) {
            mRasterAuthorizedTime = WSIMapView.authorizedTime();
            mAvailableRasterLayers.clear();
            Set<String> uniqueNames = new HashSet<>();
            Set<String> validLayers = WSIMapMeta.getMapImages();

            for (WSIMapRasterLayer layer : WSIMapRasterLayer.getInventoryRasterLayers()) {
                if (isAuthorized(validLayers, layer.getName()) && !uniqueNames.contains(layer.getName())) {
                    mAvailableRasterLayers.add(layer);
                    uniqueNames.add(layer.getName());
                }
            }
            if (HasDataAccess("Local Radar", InventoryCommon.DataAccess.WEATHER)) {
                for (Map.Entry<String, WSIMapRasterLayer> entry : mLocalRadarLayers.entrySet()) {
                    if (!uniqueNames.contains(entry.getKey())) {
                        mAvailableRasterLayers.add(entry.getValue());
                        uniqueNames.add(entry.getKey());
                    }
                }
            }
        }

        return mAvailableRasterLayers;
    }

    // A null metadata set authorizes nothing.
    private static boolean isAuthorized(Set<String> layers, String prodId) {
        return layers != null && layers.contains(prodId);
    }

    // Combines the stored frame times of the active layer into mLoopTimes: it picks the visible
    // time window, a step between frames and the frame counts, and sets each merged child's Pangea
    // time range. Returns null when the chosen mode has no frames yet. Without an active layer,
    // the shared object is returned unchanged.
    @Override
    public WSIRasterLayerLoopTimes getRasterLoopTimes() {
        WSIMapRasterLayer parentLayer = getActiveRasterLayer();
        if (parentLayer == null) {
            return mLoopTimes;
        }

        WSIMapRasterLayer masterLayer = parentLayer.getMasterLayer();
        // Times are stored under the master layer's name; for merged layers that entry is emptied
        // and rebuilt from all children on every call.
        RasterLayerLoopTimes loopTimes = getLoopTimes(masterLayer.getName());
        if (parentLayer.doMergeTimes()) {
            loopTimes.clear();
            // rebuild from the times of all child layers
            mergeTimes(loopTimes, parentLayer);
        }
        // Future-capable modes fall back to PAST for this calculation when the master layer cannot
        // show future data; mTimeDisplayMode itself is not changed.
        WSIMapRasterLayerTimeDisplayMode timeDisplayMode = mTimeDisplayMode;
        switch (timeDisplayMode) {
            case FUTURE:
            case PAST_FUTURE:
                if (!masterLayer.supportsTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)) {
                    timeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST;
                }
                break;
        }

        // Cache check: the previous result is reused when it was built for the same layer and mode
        // after the latest past and future time updates recorded by onTimesChanged.
        if (mLoopTimes.layerName.equals(masterLayer.getName()) && timeDisplayMode.name().equals(mLoopTimes.pastFutureMode) && mLoopTimes.refTimeMill >= loopTimes.pastRefMilli && mLoopTimes.refTimeMill >= loopTimes.futureRefMilli) {
            return mLoopTimes;
        }

        long refTime = System.currentTimeMillis();
        switch (timeDisplayMode) {
            // Past-only loop: it ends at now, and the "now" window runs from the last past frame,
            // capped at now, to now.
            case PAST:
                if (loopTimes.pastFrames != null){
                    mLoopTimes.startMilli = loopTimes.pastFrames.first(refTime);
                    mLoopTimes.endMilli = refTime;
                    mLoopTimes.nowStartMilli = Math.min(loopTimes.pastFrames.last(refTime), refTime);
                    mLoopTimes.nowEndMilli = Math.max(mLoopTimes.nowStartMilli, refTime);
                    mLoopTimes.numPastFrames = loopTimes.pastFrames.size();
                    mLoopTimes.numFutureFrames = 0;
                }
                else {
                    return null; // to soon for data
                }
                break;
            // Future-only loop, from the first to the last future frame, with the "now" window
            // collapsed to the reference time.
            case FUTURE:
                if (loopTimes.futureFrames != null){
                    mLoopTimes.startMilli = loopTimes.futureFrames.first(refTime);
                    mLoopTimes.endMilli = loopTimes.futureFrames.last(refTime);
                    mLoopTimes.nowStartMilli = refTime;
                    mLoopTimes.nowEndMilli = refTime;
                    mLoopTimes.numPastFrames = 0;
                    mLoopTimes.numFutureFrames = loopTimes.futureFrames.size();
                    MLog.e.tagMsg(this," number of future frames "+ mLoopTimes.numFutureFrames);
                }
                else {
                    return null; // to soon for data
                }

                break;
            // Needs at least one side present; the static ArrayListEx helpers are used because
            // either list may be null here.
            case PAST_FUTURE:
                if (loopTimes.pastFrames != null || loopTimes.futureFrames != null){
                    mLoopTimes.startMilli = ArrayListEx.first(loopTimes.pastFrames, refTime);
                    mLoopTimes.endMilli = ArrayListEx.last(loopTimes.futureFrames, refTime);
                    mLoopTimes.nowStartMilli = Math.min(ArrayListEx.last(loopTimes.pastFrames, refTime), refTime);
                    mLoopTimes.nowEndMilli = refTime;
                    mLoopTimes.numPastFrames = ArrayListEx.size(loopTimes.pastFrames, 0);
                    mLoopTimes.numFutureFrames = ArrayListEx.size(loopTimes.futureFrames, 0);
                }
                else {
                    return null; // to soon for data
                }
                break;
        }
        // A side gets a measured step only when it has more than two frames and the mode uses it;
        // otherwise Long.MAX_VALUE marks it as having no step.
        long pastStepMilli = mLoopTimes.numPastFrames > 2 && timeDisplayMode != WSIMapRasterLayerTimeDisplayMode.FUTURE ? getStep(loopTimes.pastFrames, ONE_MINUTE_MILLI) : Long.MAX_VALUE;
        long futureStepMilli = mLoopTimes.numFutureFrames > 2 && timeDisplayMode != WSIMapRasterLayerTimeDisplayMode.PAST ? getStep(loopTimes.futureFrames, ONE_MINUTE_MILLI) : Long.MAX_VALUE;

        // The finer of the two steps drives the loop; if both are Long.MAX_VALUE, the 15-minute
        // default below is used.
        long wsiMapStepMilli = Math.min(pastStepMilli, futureStepMilli);

        if (wsiMapStepMilli != Long.MAX_VALUE) {
            // Raises the step to at least WSILoopLimits.dataStepMilli, or to mStepMillis when that
            // limit is under one minute. Its default of -1 leaves the step as measured.
            wsiMapStepMilli = Math.max(wsiMapStepMilli, WSILoopLimits.dataStepMilli < ONE_MINUTE_MILLI ? mStepMillis : WSILoopLimits.dataStepMilli);
            // Trims the loop to the past and future windows from setTimeLimitsForLooping.
            mLoopTimes.startMilli = Math.max(mLoopTimes.startMilli, refTime - mPastMillis);
            mLoopTimes.endMilli = Math.min(mLoopTimes.endMilli, refTime + mFutureMillis);
            long rangeMillis = mLoopTimes.endMilli - mLoopTimes.startMilli;
            // Estimates the frame count as past frames plus future frames plus the now frame. A
            // side whose step is Long.MAX_VALUE contributes 0. For example, a 2-hour past window
            // with 10-minute steps and no future gives 12 + 0 + 1 = 13.
            long frameCount = (refTime - mLoopTimes.startMilli) / pastStepMilli + (mLoopTimes.endMilli - refTime) / futureStepMilli + 1; // now frame plus

            int maxFrames = getFrameLimitForLooping();
            // A limit of 1 collapses the loop to the single now instant; a limit of 0 applies no
            // reduction.
            if (maxFrames == 1) {
                mLoopTimes.startMilli = mLoopTimes.endMilli = refTime;
            }
            else if (frameCount > maxFrames && maxFrames > 1) {
                // Too many frames: the step is widened so the range fits the limit, rounded up to
                // a multiple of half the previous step.
                wsiMapStepMilli = getStep(rangeMillis, maxFrames, wsiMapStepMilli / 2);
            }
            if (wsiMapStepMilli <= ONE_MINUTE_MILLI) {
                MLog.e.tagMsg(this, "bad step time ", wsiMapStepMilli);
            }
            // Whatever was computed, the step ends up between 1 minute and 12 hours.
            wsiMapStepMilli = MathUtils.Range(TimeUnit.MINUTES.toMillis(1), TimeUnit.HOURS.toMillis(12)).clamp(wsiMapStepMilli);

            // When the step no longer matches the past data, the start is moved onto a grid
            // counted back from the last past frame. For example, last frame 12:00, start 09:50,
            // step 30 min: 130/30 = 4 whole steps, so the start becomes 10:00.
            if (mLoopTimes.numPastFrames > 1 && wsiMapStepMilli != pastStepMilli) {
                long lastTimeMilli = loopTimes.pastFrames.last(refTime);
                mLoopTimes.startMilli = lastTimeMilli - ((lastTimeMilli - mLoopTimes.startMilli) / wsiMapStepMilli) * wsiMapStepMilli;
            }
            // The loop never ends before now, so the now frame is always inside it.
            if (mLoopTimes.endMilli < refTime) {
                mLoopTimes.endMilli = refTime;
            }
        }
        else {
            wsiMapStepMilli = ONE_MINUTE_MILLI * 15;   // if no data, default to 15 minutes.
        }

        mLoopTimes.stepMilli = wsiMapStepMilli;
        // The stamp is compared with later past and future update times by the cache check above.
        mLoopTimes.refTimeMill = System.currentTimeMillis();
        mLoopTimes.layerName = masterLayer.getName();
        mLoopTimes.pastFutureMode = timeDisplayMode.name();

        // For merged parents, each built child covers only its part of the loop: past-and-future
        // children span the whole loop padded by one step each side; past-only children run from
        // the padded start to the end of the now window; future-only children start just after
        // that point.
        if (parentLayer.doMergeTimes()) {
            long middleMilli = mLoopTimes.nowEndMilli;
            for (WSIMapRasterLayer layer : parentLayer.getRasterLayers()) {
                Layer rasterLayer = mRasterLayers.get(layer);
                if (rasterLayer != null) {
                    long startTime, endTime;
                    if (layer.hasPast() && layer.hasFuture()) {
                        startTime = mLoopTimes.startMilli - mLoopTimes.stepMilli;
                        endTime = mLoopTimes.endMilli + mLoopTimes.stepMilli;
                    }
                    else if (layer.hasPast()) {
                        startTime = mLoopTimes.startMilli - mLoopTimes.stepMilli;
                        endTime = middleMilli;
                    }
                    else {
                        startTime = middleMilli + 1;
                        endTime = mLoopTimes.endMilli + mLoopTimes.stepMilli;
                    }
                    modifyTimeRange(rasterLayer, startTime, endTime);
                }
            }
        }
        return mLoopTimes;
    }

    // Applies the range only when start is not after end; an inverted range is logged and the
    // layer is left as it was.
    private void modifyTimeRange(Layer rasterLayer, long startTimeMillis, long endTimeMillis) {
        if (startTimeMillis <= endTimeMillis) {
            rasterLayer.modifyTimeRange(startTimeMillis, endTimeMillis);
        }
        else {
            MLog.w.tagMsg(this, "Invalid time range for ", rasterLayer);
        }
    }

    // Treats points as equal when their squared distance is below 0.0000001.
    private static boolean similar(LatLng p1, LatLng p2){
        return WLatLng.distanceSQ(p1, p2) < 0.0000001;
    }

    // Compares camera targets only, so a zoom-only change counts as similar; two nulls, or the
    // same object, also match.
    private static boolean similar(CameraPosition p1, CameraPosition p2){
        return p1 == p2 || p1 != null && p2 != null && similar(p1.getTarget(), p2.getTarget());
    }

    // Returns a new object holding the current past and future windows.
    @Override
    public WSILoopLimits getTimeLimitsForLooping() {
        return new WSILoopLimits(mPastMillis, mFutureMillis);
    }

    // True for a visible overlay whose layer is actually on the map, or for any hidden overlay, so
    // addOverlay refuses both.
    @Override
    public synchronized boolean hasOverlay(WSIMapGeoOverlay overlay) {
        return hasLayer(mOverlayLayers.get(overlay)) || mOverlayLayersInvisible.containsKey(overlay);
    }

    @Override
    @Deprecated
    public void invalidateRasterLayer() {
    }

    @Override
    @Deprecated
    public void invalidateGeoOverlays() {
    }

    /**
     * Marker info windows are not supported.
     * @param marker marker
     * @param WSIMapView map view
     * @throws UnsupportedOperationException always
     */
    @Override
    @Deprecated
    public void markerShowInfoWindow(WSIMarkerView marker, WSIMapView WSIMapView) {
        throw new UnsupportedOperationException("markerShowInfoWindow no longer supported");
    }

    /**
     * Moves the camera to show this position.
     *
     * @param position to center on
     */
    @Override
    public void moveCamera(CameraPosition position) {
        // A duration of 0 takes the immediate, non-animated path, with the same deferral when the
        // map is not ready.
        animateCamera(position, 0);
    }

    // A positive duration flies the camera over that time; zero or less jumps straight there.
    private void moveCameraHelper(CameraPosition position, int durationMillis) {
        MLog.d.tagMsg(this, "animateCamera ", position, " duration=", durationMillis);
        if (durationMillis > 0) {
            CameraAnimationOptions options = new CameraAnimationOptionsBuilder()
                .setAnimationType(AnimationType.FLY)
                .setDuration(durationMillis)
                .build();
            mPangeaMap.getCamera().move(position, options);
        }
        else {
            mPangeaMap.getCamera().move(position);
        }
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    // Camera moves must run on the main thread, so off-thread calls are posted through the
    // Activity found from the context; with no Activity the move is dropped. The pending position
    // is cleared whether the move ran or was posted. Before Mapbox is ready, the position is
    // stored and onMapReady replays it.
    @Override
    public void animateCamera(final CameraPosition position, final int durationMillis) {
        if (isReady()) {
            if (isMainThread()) {
                moveCameraHelper(position, durationMillis);
            }
            else {
                Activity activity = ObjUtils.getActivity(getContext());
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moveCameraHelper(position, durationMillis);
                        }
                    });
                }
            }
            mPendingCameraPosition = null;
        }
        else {
            mPendingCameraPosition = position;
        }
    }

    // Like the two-argument version but always animated, forwarding the callback, and without
    // switching threads.
    @Override
    public void animateCamera(CameraPosition position, int durationMillis, CancelableCallback callback) {
        if (isReady()) {
            CameraAnimationOptions options = new CameraAnimationOptionsBuilder()
                .setAnimationType(AnimationType.FLY)
                .setDuration(durationMillis)
                .build();
            MLog.d.tagMsg(this, "animateCamera ", position);
            mPangeaMap.getCamera().move(position, options, callback);
            mPendingCameraPosition = null;
        }
        else {
            mPendingCameraPosition = position;
        }
    }

    @Override
    public void animateCamera(WLatLngBounds bounds, int padding) {
        CameraPosition position = mPangeaMap.getCamera().getPositionFor(bounds.toPangeaLL(), 0, 0, 0, 0);
        if (position != null) {
            animateCamera(position, padding);
        }
    }

    // Stores the Mapbox map weakly and turns off rotate and tilt gestures. It then replays the
    // pending camera, attribution margins and map type; a NONE type is skipped by setMapType. The
    // ready callback and a stack rebuild run only when a callback is registered, and that rebuild
    // needs init to have created the top overlay layers.
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        MLog.d.tagMsg(this,"onMapReady");
        mMapboxMapRef = new WeakReference<>(mapboxMap);
        mMapboxMapRef.get().getUiSettings().setRotateGesturesEnabled(false);
        mMapboxMapRef.get().getUiSettings().setTiltGesturesEnabled(false);
        if (mPendingCameraPosition != null) {
            moveCamera(mPendingCameraPosition);
        }
        if (mPendingAttributionMargins != null) {
            setAttributionGravityMargins(mPendingAttributionMargins[0],mPendingAttributionMargins[1],mPendingAttributionMargins[2],mPendingAttributionMargins[3],mPendingAttributionMargins[4] );
        }
        setMapType(mMapType);

        if (mMapReadyCallback != null){
            mMapReadyCallback.onMapReady(this);
            updatePangeLayers();
        }
    }

    @Override
    @Deprecated
    public void setMapPadding(int top, int left, int bottom, int right){
    }

    @Override
    @Deprecated
    public void setMapLocationPinVisibility(boolean visible) {
        throw new UnsupportedOperationException("setMapLocationPinVisibility");
    }

    @Override
    @Deprecated
    public void setOnMarkerDragListener(Object dragListener) {
        throw new UnsupportedOperationException("setOnMarkerDragListener");
    }

    // Narrows looping to this range; setLoopTimeRange clamps both ends into the computed loop on
    // its next run.
    @Override
    public void setRasterLayerSubLoopRange(long start, long end){
        mStartLoopMilli = start;
        mEndLoopMilli = end;
    }

    // Writes static WSILoopLimits fields, so the values are shared by every map in the process and
    // are read on the next loop computation.
    @Override
    public void setRasterLayerFrameLoopingSpeed(long dataStep, long loopTimeMilli, long startDwellMilli, long endDwellMilli){
        WSILoopLimits.dataStepMilli = dataStep;
        WSILoopLimits.playLoopTotalMilli = loopTimeMilli;
        WSILoopLimits.dwellNowMilli = startDwellMilli;
        WSILoopLimits.dwellEndMilli = endDwellMilli;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (isReady()) {
            mMapboxMapRef.get().getUiSettings().setRotateGesturesEnabled(enabled);
        }
    }

    // Keeps a single listener; replacing one with a different non-null listener only logs a
    // warning.
    @Override
    public void setOnCameraMoveListener(OnWSIMapCameraMoveListener cameraMoveListener){
        if (mCameraMoveListener != null && cameraMoveListener != null && mCameraMoveListener != cameraMoveListener) {
            MLog.w.tagMsg(this, "OnCameraMoveListener previous value replaced");
        }
        mCameraMoveListener = cameraMoveListener;
    }

    @Override
    public void setOnCameraIdleListener(OnWSIMapCameraIdleListener cameraIdleListener){
        if (mCameraIdleListener != null && cameraIdleListener != null && mCameraIdleListener != cameraIdleListener) {
            MLog.w.tagMsg(this, "OnCameraIdleListener previous value replaced");
        }
        mCameraIdleListener = cameraIdleListener;
    }

    // If the map is already ready, the callback runs at once; otherwise onMapReady runs it.
    @Override
    public void setOnMapReadyCallback(OnWSIMapReadyCallback ready) {
        mMapReadyCallback = ready;
        if (isReady() && mMapReadyCallback != null){
            mMapReadyCallback.onMapReady(this);
        }
    }

    // Before Mapbox is ready, the arguments are stored for onMapReady. Each -1 margin keeps the
    // logo's current margin on that side. The attribution gets the margins as given; the logo's
    // left or right margin, on the side that matches the gravity, is increased by 30 divided by
    // Pixel.toDp(1, context), rounded.
    @Override
    public void setAttributionGravityMargins(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        float nativeDensity = Pixel.toDp(1, getContext());
        int marginDP = Math.round(30/nativeDensity);
        if (mMapboxMapRef != null) {
            UiSettings uiSettings = mMapboxMapRef.get().getUiSettings();
            mPendingAttributionMargins = null;
            uiSettings.setAttributionGravity(gravity);
            uiSettings.setLogoGravity(gravity);
            if (leftMargin == -1) {
                leftMargin = uiSettings.getLogoMarginLeft();
            }
            if (topMargin == -1) {
                topMargin = uiSettings.getLogoMarginTop();
            }
            if (rightMargin == -1) {
                rightMargin = uiSettings.getLogoMarginRight();
            }
            if (bottomMargin == -1) {
                bottomMargin = uiSettings.getLogoMarginBottom();
            }
            uiSettings.setAttributionMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            leftMargin += (gravity & Gravity.LEFT) == Gravity.LEFT ? marginDP : 0;
            rightMargin += (gravity & Gravity.RIGHT) == Gravity.RIGHT ? marginDP : 0;
            uiSettings.setLogoMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        }
        else {
            mPendingAttributionMargins = new int[]{gravity, leftMargin, topMargin, rightMargin, bottomMargin};
        }
    }

    @Override
    public void setTimeLimitsForLooping(long pastMillis, long futureMillis) {
        mPastMillis = pastMillis;
        mFutureMillis = futureMillis;
    }

    @Override
    public void setTimeStepForLooping(long timeStepMillis) {
        mStepMillis = timeStepMillis;
    }

    // Becomes true in onMapReady and false again after onDestroy or once the weak reference is
    // cleared.
    @Override
    public boolean isReady() {
        return mMapboxMapRef != null && mMapboxMapRef.get() != null;
    }

    // Gives the marker to each listener in order and stops at the first that handles it.
    private boolean onMarkerClick(final WSIMarkerView wsiMarkerView) {
        for (OnWSIMapMarkerClickListener listener : mapMarkerClickListeners) {
            if(listener.onMarkerClick(wsiMarkerView))
                return true;
        }
        return false;
    }

    // Region-change codes notify the idle listener only while updatePangeLayers is not running and
    // the camera target has moved. The other codes go to the delegate. Both finish codes report
    // completion, and the first one after a load start also recomputes the loop range.
    @Override
    public void onMapChanged(int event) {
        WSIMapDelegate delegate;

        // Mapbox map change codes: 3/4 region did change, 5 will start loading map,
        // 6 did finish loading map, 7 did fail loading map, 13 map fully rendered.
        switch (event) {
            case 3:
            case 4:
                if (mCameraIdleListener != null) {
                    CameraPosition cameraPosition = getCameraPosition();
                    if (mDoCameraIdle && !similar(cameraPosition, mPrevCameraPosition)) {
                        mPrevCameraPosition = cameraPosition;
                        mCameraIdleListener.onCameraIdle();
                    }
                }
                break;
            default:
                delegate = mDelegate;
                if (delegate != null) {
                    switch (event) {
                        case 5:
                            delegate.onDataStartLoading();
                            mNewMap = true;
                            break;
                        case 7:
                            delegate.onDataFailed("Failed loading map");
                            break;
                        case 13:
                        case 6:
                            if (mNewMap) {
                                mNewMap = false;
                                setLoopTimeRange();
                            }
                            delegate.onDataCompleted();
                            break;
                    }
                }
        }
    }

    // Builds a clickable icon marker on the top marker layer and stores the returned WSIMarkerView
    // as the marker's data, which onMapTouch uses to find the view again; init must have run
    // first.
    @Override
    public WSIMarkerView addMarker(WSIMarkerViewOptions mapsMarkerViewOptions) {
        WLatLng latLng = mapsMarkerViewOptions.getPosition();
        IconMarker item = new IconMarkerBuilder()
            .setGeoPoint(latLng.toPangeaLL())
            .setIcon(mapsMarkerViewOptions.icon)
            .setOpacity(mapsMarkerViewOptions.getAlpha())
            .setRotation(mapsMarkerViewOptions.getRotation())
            .build();
        item.setClickable(true);
        mTopMarkerOverlayLayer.addOverlay(item);

        WSIMarkerView wsiMarkerView = new WSIMarkerView(item);
        item.setData(wsiMarkerView);
        return wsiMarkerView;
    }

    // Clears the back-reference before removing the marker, so a late touch cannot reach this
    // view.
    @Override
    public void removeMarker(WSIMarkerView wsiMarker) {
        if (mTopMarkerOverlayLayer != null) {
            wsiMarker.marker.setData(null);
            mTopMarkerOverlayLayer.removeOverlay(wsiMarker.marker);
        }
    }

    // Hit-tests the top marker layer inside a rectangle around the touch point sized by the
    // config's touch padding. Every hit marker that carries a WSIMarkerView goes to the listeners,
    // and the touch is reported consumed even when no listener handles it.
    @Override
    public boolean onMapTouch(MapTouchEvent touchEvent) {
        float touchRadius = mPangeaConfig.getTouchPadding();
        boolean result = false;
        RectF touchArea = WSIMapUtil.createRectF(touchEvent.getCenterScreen(), touchRadius);

        List<Overlay> markers = mTopMarkerOverlayLayer.findOverlaysAt(touchArea);
        if (!markers.isEmpty()) {
            for (Overlay overlay : markers) {
                if (overlay instanceof IconMarker) {
                    IconMarker iconMarker = (IconMarker) overlay;
                    if (iconMarker.getData() instanceof WSIMarkerView) {
                        onMarkerClick((WSIMarkerView) iconMarker.getData());
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    // Listeners are kept in a set, so adding the same one twice has no effect.
    @Override
    public void addOnMarkerClickListener(OnWSIMapMarkerClickListener wsiMapMarkerClickListener) {
        mapMarkerClickListeners.add(wsiMapMarkerClickListener);
    }

    @Override
    public void removenOnMarkerClickListener(OnWSIMapMarkerClickListener wsiMapMarkerClickListener) {
        mapMarkerClickListeners.remove(wsiMapMarkerClickListener);
    }

    // Becomes false only when onDestroy releases the Pangea map.
    private boolean isPangeaReady() {
        return mPangeaMap != null;
    }

    // Stops the animation before pausing the map, so no frames advance while paused.
    @Override
    public void onPause() {
        if (isPangeaReady()) {
            mPangeaMap.getAnimator().stop();
            mPangeaMap.onPause();
        }
    }

    // Restarts or keeps stopped the animation to match the current data display mode.
    @Override
    public void onResume() {
        mPangeaMap.onResume();
        switch (mDataDisplayMode) {
            case LOOPING:
                mPangeaMap.getAnimator().play();
                MLog.d.tagMsg(this, "Loop - 2 start playing");
                break;
            case STATIC:
                mPangeaMap.getAnimator().stop();
                break;
        }
   }

    // Restarts the raster overlay items together with the map.
    @Override
    public void onStart() {
        mPangeaMap.onStart();
        startOverlays();
    }

    private void startOverlays() {
        for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
            rasterLayer.start(mTopRadarOverlayLayer);
        }
    }


    // Stops the overlay items without clearing them, so onStart can resume them as they were.
    @Override
    public void onStop() {
        stopOverlays(false);
        mPangeaMap.onStop();
    }

    private void stopOverlays(boolean doClear) {
        for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
            rasterLayer.stop(mTopRadarOverlayLayer, doClear);
        }
    }

    // In debug builds destroying during a snapshot throws. Otherwise callbacks are dropped, the
    // bus registration is removed, running camera transitions are cancelled, and the map's layers
    // are cleared before the map is destroyed. After this isReady and isPangeaReady are false.
    @Override
    public void onDestroy() {
        if (snapshotActive && MapConfigInfo.isDebug) {
            throw new IllegalStateException("DEBUG ONLY - Can't destory while snapshot active");
        }
        mSnapshotCallback = null;
        mDelegate = null;
        if (mPangeaConfig != null) {
            mPangeaConfig.getEventBus().unregister(this);
            mPangeaConfig = null;
        }
        if (isPangeaReady()) {
            mPangeaMap.getAnimator().stop();
            if (mMapboxMapRef != null) {
                mMapboxMapRef.get().cancelTransitions();
            }
            mMapboxMapRef = null;
            mPangeaMap.clearLayers();
            mPangeaMap.onDestroy();
            mPangeaMap = null;
        }
        MLog.d.memory(this, getContext(),"onDestory done");
    }

    // Returns false without telling the delegate when the overlay is already visible or hidden. A
    // build error reports onGeoOverlayUpdateFailed and returns false. On success the stack is
    // rebuilt before the delegate hears of the update.
    @Override
    public synchronized boolean addOverlay(WSIMapGeoOverlay overlay, WSIMapView view) {
        try {
            if (hasOverlay(overlay)) {
                return false;
            }
            Layer newLayer = overlay.buildLayer(mPangeaMap, mData, view);
            mOverlayLayers.put(overlay, newLayer);
        } catch (Exception e) {
            MLog.e.tagMsg(this, "Unable to set overlay layer", e);
            getDelegate().onGeoOverlayUpdateFailed(overlay);
            return false;
        }
        updatePangeLayers();
        getDelegate().onGeoOverlayUpdated(overlay);
        return true;
    }

    // A visible overlay's layer is removed from the map; a hidden one is only forgotten. The stack
    // is not rebuilt here.
    @Override
    public synchronized void removeOverlay(final WSIMapGeoOverlay overlay) {
        if (mOverlayLayers.containsKey(overlay)) {
            deleteLayer(mOverlayLayers.get(overlay));
            mOverlayLayers.remove(overlay);
        }
        else {
            mOverlayLayersInvisible.remove(overlay);
        }
    }

    // Returns true with no work when the layer is already active, and false for null. Otherwise it
    // sets the controller's frame limit, removes the old layer's children and overlays, builds one
    // animating Pangea layer per child from its data provider, adds the new layer's overlays,
    // rebuilds the stack and notifies the view and the delegate.
    @Override
    public synchronized boolean setActiveRasterLayer(WSIMapRasterLayer newLayer, WSIMapView WSIMapView){
        if (newLayer != null && !newLayer.equals(getActiveRasterLayer())) {
            WSIMapRasterLayer oldLayer = mActiveLayer;

            // Both controller limits become 49 for this product and MIN_LOOPING_FRAMES for every
            // other layer.
            if (GRAF_RADAR_FCST.equals(newLayer.getFutureProductId())) {
                WSIMapView.getWSIMapViewController().setRasterLayerFrameLoopingLimit(49, 49);
            }
            else {
                WSIMapView.getWSIMapViewController().setRasterLayerFrameLoopingLimit(MIN_LOOPING_FRAMES, MIN_LOOPING_FRAMES);
            }

            freshenLayer(newLayer, WSIMapView);
            // With no previous layer, any leftover raster layers and times are discarded;
            // otherwise overlays hidden by the old layer are shown again before its children and
            // overlays are removed.
            if (oldLayer == null) {
                mRasterLayers.clear();
                mLayerLoopTimes.clear();
            }
            else {
                setMapOverlaysVisibility(true, true, WSIMapView);
                for (WSIMapRasterLayer layer : oldLayer.getRasterLayers()) {
                    layer.start(mTopRadarOverlayLayer);
                    deleteLayer(mRasterLayers.get(layer));
                    mRasterLayers.remove(layer);
                }
                for (WSIMapGeoOverlay overlay : oldLayer.getOverlays()) {
                    removeOverlay(overlay);
                }
            }

            long refTime = System.currentTimeMillis();
            mActiveLayer = newLayer;

            for (WSIMapRasterLayer rasterLayer : newLayer.getRasterLayers()) {
                Layer pLayer;
                try {
                    // Each child needs a data provider registered in mData under its provider key;
                    // a missing one fails activation through the catch below.
                    DataProvider provider = mData.dataProviders.get(rasterLayer.getLayerProvider());
                    if (provider == null) {
                        MLog.e.tagMsg(this, "setActiveRasterLayer failed, missing data provider for ", rasterLayer.getLayerProvider());
                        throw new NullPointerException("Missing data Provider");
                    }
                    pLayer = rasterLayer.setBuilder(mPangeaMap.getLayerBuilderFactory().animatingRasterLayer().setDataProvider(provider), true, true);
                    if (pLayer != null) {
                        // Converts percent transparency to opacity, so 30 gives 0.7.
                        pLayer.setOpacity((100 - rasterLayer.getTransparency()) / 100.0f);
                        mRasterLayers.put(rasterLayer, pLayer);
                    }
                    else {
                        MLog.e.tagMsg(this, "setActiveRasterLayer not ready ", rasterLayer.getName());
                        return false;
                    }
                } catch (Exception e) {
                    if (rasterLayer != null) {
                        MLog.e.tagMsg(this, "setActiveRasterLayer failed ", e);
                        getDelegate().onActiveRasterLayerTilesUpdateFailed(rasterLayer.getName() + " " + e.getMessage());
                    }
                    return false;
                }
            }

            for (WSIMapGeoOverlay overlay : newLayer.getOverlays()) {
                addOverlay(overlay, WSIMapView);
            }

            updatePangeLayers();
            // Clears the cached loop result so the next getRasterLoopTimes computes it again for
            // the new layer.
            mLoopTimes.clear();
            WSIMapView.onActiveRasterLayerChanged(newLayer);
            getDelegate().onActiveRasterLayerChanged(mActiveLayer);
            return true;
        }
        return newLayer != null;
    }

    // Sets the stamp to -1 so the next getAvailableRasterLayers rebuilds whenever authorizedTime()
    // is any other value.
    @Override
    public void forceRasterAuthorization() {
        mRasterAuthorizedTime = -1;
    }

    @Subscribe
    public void onAnimationStarted(AnimationStartedEvent animationStartedEvent) {
    }

    @Subscribe
    public void onAnimationStopped(AnimationStoppedEvent animationStoppedEvent) {
    }

    // Applies mLoopTimes to the animator in absolute time mode, keeping the frame nearest the
    // previous frame time. It is skipped when no loop times exist yet or the start is not
    // positive. Errors from the animator are logged, not thrown.
    private void setLoopTimeRange() {
        WSIRasterLayerLoopTimes times = getRasterLoopTimes();
        if (times != null && times.startMilli > 0) {
            final long loopSpeedMaxMilli = TimeUnit.HOURS.toMillis(1);

            Animator animator = mPangeaMap.getAnimator();
            // Read before the interval changes, so the same moment can be selected again
            // afterwards.
            long frameTimeMilli = getFrameTime();
            long lastFrameCount = animator.getFrameCount();
            animator.setTimeMode(TimeMode.ABSOLUTE);
            try {
                MathUtils.LRange loopRange = MathUtils.Range(times.startMilli, times.endMilli);
                // The sub-loop range is clamped into the loop, so the defaults 0 and
                // Long.MAX_VALUE select the whole loop.
                animator.modifyInterval(loopRange.clamp(mStartLoopMilli), loopRange.clamp(mEndLoopMilli));

                animator.setPeriodPerFrame(times.stepMilli);
                if (animator.getFrameCount() > 1) {
                    // Spreads the total loop time over the gaps between frames, clamped to 1 ms..1
                    // hour. For example, 6000 ms over 13 frames gives 500 ms per frame.
                    long wsiMapLoopingRateMilli = Math.round(WSILoopLimits.playLoopTotalMilli / ((double) animator.getFrameCount() - 1));
                    animator.setPlayRate(MathUtils.Range(1, loopSpeedMaxMilli).clamp(wsiMapLoopingRateMilli));
                }
                animator.setDwell(WSILoopLimits.dwellEndMilli);

                int frame = getFrameIndexAt(animator, frameTimeMilli, WSIMapSelectMode.NEAREST);
                int validateFrame = MathUtils.Range(0, animator.getFrameCount() - 1).clamp(frame);

                // The frame is set again only when it moved or the frame count changed, so an
                // unchanged loop does not fire extra frame events.
                if (animator.getFrame() != validateFrame || lastFrameCount != animator.getFrameCount()) {
                    animator.setFrame(validateFrame);
                }
            } catch (Exception e) {
                MLog.e.tagMsg("Setting loop animator ", times, e);
            }
        }
    }

    // LOOPING recomputes the loop range and plays; every other mode stops the animator. Only a
    // real mode change notifies the delegate and resets mPrevTimeMilli, so the next layer time is
    // reported again.
    @Override
    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode displayMode){
        MLog.d.tagMsg(this, "setActiveRasterLayerDataDisplayMode ", displayMode);
        boolean doUpdate = mDataDisplayMode != displayMode;
        mDataDisplayMode = displayMode;
        Animator animator = mPangeaMap.getAnimator();
        switch (displayMode) {
            case LOOPING:
                if (mPlayLoopTimesHash != mLoopTimes.hashCode()) {
                    mPlayLoopTimesHash =  mLoopTimes.hashCode();
                }
                setLoopTimeRange();
                animator.play();
                break;
            default:
                animator.stop();
                break;
        }
        if (doUpdate) {
            mPrevTimeMilli = -1;
            getDelegate().onActiveRasterLayerDataDisplayModeChanged(mDataDisplayMode);
        }
    }

    // A valid index moves the animator only when it differs from the current frame. -1 makes the
    // delegate receive the current state, and other values are ignored.
    @Override
    public void setActiveRasterLayerTilesFrame(int frameIndex) {
        if (frameIndex >= 0 && frameIndex < mPangeaMap.getAnimator().getFrameCount()) {
            if (frameIndex != getFrameIndex()) {
                mPangeaMap.getAnimator().setFrame(frameIndex);
            }
        }
        else if (frameIndex == -1) {
            // report the current frame without changing it
            getDelegate().onActiveRasterLayerTilesFrameChanged(getFrameIndex(), getFrameCount(), getFrameTime(), 0, getRasterLoopTimes());
        }
    }

    // Recomputes the loop first so the index matches current frame times, then clamps it to the
    // valid frames. While the animation is playing the request is ignored.
    @Override
    public void setActiveRasterLayerTilesTime(long timeMillis, WSIMapSelectMode selMode) {
        if (isPangeaReady()) {
            setLoopTimeRange();
            Animator animator = mPangeaMap.getAnimator();
            int frame = getFrameIndexAt(animator, timeMillis, selMode);
            int validateFrame = MathUtils.Range(0, animator.getFrameCount() - 1).clamp(frame);
            if (!animator.isPlaying()) {
                animator.setFrame(validateFrame);
            }
        }
        else {
            MLog.w.tagMsg(this, "Ignoring request to set frame time, pangea not ready");
        }
    }

    // Only a real change recomputes the loop range and notifies the delegate.
    @Override
    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode position){
        MLog.d.tagMsg(this, "setActiveRasterLayerTimeDisplayMode ", position);
        boolean doUpdate = mTimeDisplayMode != position;
        mTimeDisplayMode = position;
        if (doUpdate) {
            setLoopTimeRange();
            getDelegate().onActiveRasterLayerTimeDisplayModeChanged(mTimeDisplayMode);
        }
    }


    // Stores the transparency on every child and updates the opacity of each built one, so 25
    // gives opacity 0.75.
    @Override
    public void setActiveRasterLayerTransparency(WSIMapRasterLayer layer, int trans){
        for (WSIMapRasterLayer subLayer : layer.getRasterLayers()) {
            if (subLayer != null) {
                subLayer.setTransparency(trans);
            }
            Layer pLayer = mRasterLayers.get(subLayer);
            if (pLayer != null) {
                pLayer.setOpacity((100 - trans) / 100.0f);

            }
        }
    }

    // Raster overlay items and effect overlays are shown only in STATIC mode; effect overlays also
    // need the loop times to allow overlays at the current frame time.
    @Override
    public synchronized void updateMapOverlaysVisibility(WSIMapView WSIMapView) {
        boolean radarActive;
        boolean effectActive;
        WSIMapRasterLayerDataDisplayMode dataDisplayMode = getActiveRasterLayerDataDisplayMode();

        radarActive = dataDisplayMode == WSIMapRasterLayerDataDisplayMode.STATIC;
        effectActive = dataDisplayMode == WSIMapRasterLayerDataDisplayMode.STATIC;
        if (effectActive && getRasterLoopTimes() != null){
            effectActive = getRasterLoopTimes().showOverlays(getFrameTime());
        }
        setMapOverlaysVisibility(effectActive, radarActive, WSIMapView);
    }

    // Showing rebuilds a fresh layer for each hidden overlay that is not already visible, then
    // rebuilds the stack. Hiding moves every visible overlay to the hidden map and removes its
    // layer from the map without rebuilding the stack. The radar flag starts or stops each raster
    // layer's overlay items without clearing them.
    @Override
    public synchronized void setMapOverlaysVisibility(boolean effectActive, boolean radarActive, WSIMapView WSIMapView) {

        if (effectActive) {
            if (!mOverlayLayersInvisible.isEmpty()) {
                for (WSIMapGeoOverlay overlay : mOverlayLayersInvisible.keySet()) {
                    if (!mOverlayLayers.containsKey(overlay)) {
                       Layer newLayer = overlay.buildLayer(mPangeaMap, mData, WSIMapView);
                       mOverlayLayers.put(overlay, newLayer);
                    }
                }
                mOverlayLayersInvisible.clear();
                updatePangeLayers();
            }
        }
        else {
            if (!mOverlayLayers.isEmpty()) {
                mOverlayLayersInvisible.putAll(mOverlayLayers);
                mOverlayLayers.clear();

                for (Layer layer : mOverlayLayersInvisible.values()) {
                    deleteLayer(layer);
                }
            }
        }

        if (radarActive) {
            for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
                rasterLayer.start(mTopRadarOverlayLayer);
            }
        }
        else {
            for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
                rasterLayer.stop(mTopRadarOverlayLayer, false);
            }
        }
    }

    // NONE is ignored and not stored. Before Mapbox is ready only the type and dark flag are kept,
    // and onMapReady calls this again. The style is reloaded, and the GIS line and label entries
    // replaced, when the style URL differs or no label layer is known yet; an empty layer name
    // adds no entry.
    @Override
    public synchronized void setMapType(WSIMapType mapType) {
        if (mapType == WSIMapType.NONE) {
            return;
        }
        mMapType = mapType;
        // Static flag, so it affects every map in the process.
        WSIStylerMeta.isDarkMap = mapType.isDark;

        if (mMapboxMapRef != null) {
            String mapUrl = mapType.mapUrl;
            Style style =  mMapboxMapRef.get().getStyle();
            if (!mapUrl.equals(style != null ? style.getUrl() : "") || mGISLabelLayers.isEmpty()) {
                mMapboxMapRef.get().setStyle(mapUrl);
                mGISLineLayers.clear();
                if (!TextUtils.isEmpty(mMapType.lineLayerName)) {
                    mGISLineLayers.put(mMapType.lineLayerName, new MapboxLayer(mMapType.lineLayerName));
                }
                mGISLabelLayers.clear();
                if (!TextUtils.isEmpty(mMapType.labelLayerName)) {
                    mGISLabelLayers.put(mMapType.labelLayerName, new MapboxLayer(mMapType.labelLayerName));
                }
                updatePangeLayers();
            }
        }
    }

    // Fallback with empty handlers, so getDelegate never returns null and callers need no null
    // checks.
    private static class NoDelegate implements WSIMapDelegate {

        @Override
        public void onActiveRasterLayerChanged(WSIMapRasterLayer layer) {

        }

        @Override
        public void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode position) {

        }

        @Override
        public void onActiveRasterLayerTilesUpdateFailed(String s) {

        }

        @Override
        public void onActiveRasterLayerTilesFrameChanged(int frameIndex, int frameCount, long timeMilli, long wsiMapVersionMilli, WSIRasterLayerLoopTimes loopTimes) {

        }

        @Override
        public void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode position) {

        }

        @Override
        public void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes) {

        }

        @Override
        public void onDataCompleted() {

        }

        @Override
        public void onGeoOverlayUpdated(WSIMapGeoOverlay overlay) {

        }

        @Override
        public void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay) {

        }

        @Override
        public void onDataStartLoading() {

        }

        @Override
        public void onDataFailed(String errMsg) {

        }

        @Override
        public void onTimeChanged(String layerName, long timeMill) {

        }
    }

    // Installs the no-op delegate lazily, including after setDelegate(null) or onDestroy.
    @Override
    public synchronized WSIMapDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = new NoDelegate();
        }
        return mDelegate;
    }

    private void setLightningLocation(CameraPosition pos) {
        if (mMapboxMapRef != null && pos != null) {
            FilterLightningRadius.setCenter(pos.getTarget());
        }
    }

    // Reports frame changes to the delegate on the main thread, but only with an active layer and
    // loop times that hold at least one frame. The reported layer time is 0 when the active layer
    // has no built Pangea layer or no current time.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFrameChange(FrameChangedEvent frameChange) {
        if (frameChange != null){
            long tileTimeMillis = frameChange.getNewFrame().getTime();
            WSIMapRasterLayer layer = getActiveRasterLayer();
            if (layer != null) {
                Layer pLayer = mRasterLayers.get(layer);
                long wsiMapTime = pLayer != null && pLayer.getCurrentTime() != null ? pLayer.getCurrentTime() : 0;
                WSIRasterLayerLoopTimes times = getRasterLoopTimes();
                if (times != null && times.numFutureFrames + times.numPastFrames > 0) {
                    getDelegate().onActiveRasterLayerTilesFrameChanged(getFrameIndex(), getFrameCount(), tileTimeMillis, wsiMapTime, times);
                    MLog.d.tagMsg(this, "FrameChange time=", new SimpleDateFormat("dd HH:mm", Locale.getDefault()).format(tileTimeMillis),", Index=", frameChange.getNewFrame().getIndex());
                }
            }
        }
    }

    @Subscribe
    public void onFrameChanging(FrameChangingEvent frameChanging) {
    }

    @Subscribe
    public void onDwellChange(DwellChangedEvent dwellChanged) {
    }


    @Subscribe
    public void onFrameCountChange(FrameCountAndPeriodChangedEvent frameCountChanged) {
    }

    @Subscribe
    public void onPlayRateChange(PlayRateChangedEvent playRateChanged) {
    }

    @Subscribe
    public void onLoopingChange(LoopingEnabledChangedEvent loopingChanged) {
    }

    // Forwards only the LOADING and LOADED states to the delegate; other states are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerAdded(LayerAddedEvent layerAdded) {
        Layer layer = layerAdded.getLayer();
        if (layerAdded.getLayer().getLoadingState() == LayerLoadingState.LOADING) {
            getDelegate().onDataStartLoading();
        } else if (layerAdded.getLayer().getLoadingState() == LayerLoadingState.LOADED) {
            getDelegate().onDataCompleted();
        }
    }

    // A visible overlay that asks for an update at the new zoom refreshes its features. For the
    // top radar layer, raster layers are asked in order until one updates. The camera move
    // listener is called for every event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerCameraChange(LayerCameraChangedEvent layerCameraChanged) {
        Layer layer = layerCameraChanged.getLayer();
        int zoomLevel = layerCameraChanged.getScreenBounds().getZoom();

        WSIMapLayer wsiMapLayer = findLayer(layer, mOverlayLayers);
        if (wsiMapLayer != null && wsiMapLayer.doUpdateOnZoom(zoomLevel, this)) {
            (((FeatureLayer) layer)).updateOverlays();
        }
        else if (layer == mTopRadarOverlayLayer) {
            for (WSIMapRasterLayer rasterLayer : mRasterLayers.keySet()) {
                boolean doUpdate = rasterLayer.doUpdateOnZoom(zoomLevel, this);
                if (doUpdate) {
                    break;
                }
            }
        }

        if (mCameraMoveListener != null) {
            mCameraMoveListener.onCameraMove();
        }
    }

    @Subscribe
    public void onLayerRemoved(LayerRemovedEvent layerRemoved) {
    }

    @Subscribe
    public void onLayerArranged(LayerArrangedEvent layerArranged) {
    }

    // Reports a layer time only when it is more than one minute after the last reported time. For
    // example, after 12:00, 12:00:30 is skipped and 12:01:30 is reported; earlier times are also
    // skipped until mPrevTimeMilli is reset to -1.
    @Subscribe
    public void onLayerTimeChange(LayerTimeChangeEvent layerTimeChange) {
        if (layerTimeChange != null && layerTimeChange. getTime() != null) {
            long timeMilli = layerTimeChange.getTime();
            if (timeMilli - mPrevTimeMilli > TimeUnit.MINUTES.toMillis(1)) {
                mPrevTimeMilli = timeMilli;
                getDelegate().onTimeChanged(layerTimeChange.getLayer().getId(), timeMilli);
                MLog.d.tagMsg(this, "TimeChange time=", new SimpleDateFormat("dd HH:mm", Locale.getDefault()).format(layerTimeChange.getTime()));
            }
        }
    }

    // Passes the failure type and layer id to the delegate as one message on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayerError(LayerFailureEvent layerFailure) {
        getDelegate().onDataFailed(layerFailure.getFailureType().name() + " Layer=" + layerFailure.getLayer().getId());
    }

    // Splits the new request times at now and keeps only the larger side, with ties keeping the
    // future. For example, 8 past and 3 future keep only the past. A side's update time changes
    // only when its list really changed, which is what makes getRasterLoopTimes recompute. With an
    // active layer, the animator range is refreshed and the delegate is told when the loop result
    // changed.
    @Subscribe
    public void onTimesChanged(LayerTimesChangedEvent timesChanged) {
        RasterLayerLoopTimes loopTimes = getLoopTimes(timesChanged.getLayer());
        int timeCount = timesChanged.getRequestTimes().size();

        ArrayListEx<Long> pastTimes = new ArrayListEx<>(timeCount);
        ArrayListEx<Long> futureTimes = new ArrayListEx<>(timeCount);
        long nowMilli = System.currentTimeMillis();

        for (RequestTime time : timesChanged.getRequestTimes()) {
            long timeMilli = time.getTime();
            if (timeMilli < nowMilli) {
                pastTimes.add(timeMilli);
            }
            else {
                futureTimes.add(timeMilli);
            }
        }

        if (pastTimes.size() > futureTimes.size()) {
            // if mostly past, only use past. else only use future times; the two are not mixed.
            futureTimes.clear();
        } else {
            pastTimes.clear();
        }

        if (!ArrayListEx.equals(loopTimes.pastFrames, pastTimes)){
            loopTimes.pastFrames = pastTimes;
            loopTimes.pastRefMilli = System.currentTimeMillis();
        }
        if (!ArrayListEx.equals(loopTimes.futureFrames, futureTimes)){
            loopTimes.futureFrames = futureTimes;
            loopTimes.futureRefMilli = System.currentTimeMillis();
        }
        if (getActiveRasterLayer() != null){
            setLoopTimeRange();
            if (mLoopTimes.hashCode() != mPrevLoopTimesHash){
                mPrevLoopTimesHash = mLoopTimes.hashCode();
                getDelegate().onActveRasterLayerLoopTimesChanged(mLoopTimes);
            }
        }
    }

}
