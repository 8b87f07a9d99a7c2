/*
 * Keeps radar-site markers and the active radar raster layer of a WSIMapView in step with the
 * status set held by a RadarStatusManager. start() builds the three marker icons once and starts
 * the status manager. It then registers LocalReceiver for "radarStatus" broadcasts and, if the map
 * is ready, hooks the camera-idle and marker-click callbacks; stop() undoes this and removes the
 * markers. Each non-error broadcast replaces mRadarStatusSet and runs doUpdate, which adds,
 * rebuilds or prunes markers and then re-picks the layer through onCameraIdle. That pass activates
 * the online radar whose boxes fit the screen best and whose center is nearest the screen center,
 * or else falls back to the layer named DEFAULT_RASTER_NAME. Tuning values are static, so all
 * instances share them.
 */
package com.belronor.mapsdk.radar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weather.pangea.model.overlay.Icon;
import com.belronor.mapsdk.R;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.map.OnWSIMapCameraIdleListener;
import com.belronor.mapsdk.map.OnWSIMapMarkerClickListener;
import com.belronor.mapsdk.map.WSIMap;
import com.belronor.mapsdk.map.WSIMapRasterLayer;
import com.belronor.mapsdk.map.WSIMapView;
import com.belronor.mapsdk.markers.WSIMarkerView;
import com.belronor.mapsdk.markers.WSIMarkerViewOptions;
import com.belronor.mapsdk.utils.DrawUtils;
import com.belronor.mapsdk.utils.NavUtils;
import com.belronor.mapsdk.utils.ObjUtils;
import com.belronor.mapsdk.utils.WCameraPosition;
import com.belronor.mapsdk.utils.WLatLng;
import com.belronor.mapsdk.utils.WLatLngBounds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Interaction with a Radar Layer toggles the layer and its markers.
 * The WSIMap instance can be shared across activities, so reset anything that may need to be.
 */

public class SmartRadarManager implements OnWSIMapMarkerClickListener, OnWSIMapCameraIdleListener {

    /**
     * Callback for listeners
     */
    public interface OnSmartRadarListener {
        /**
         * Passed to onShowMarkerInfo from onMarkerClick when the user taps the marker of an online
         * radar with a nonzero range.
         */
        int RADAR_TOUCH = 0;
        /**
         * Passed to onShowMarkerInfo from onCameraIdle when choosing the best-centred radar
         * switched the raster layer and that radar already has a marker.
         */
        int RADAR_ACTIVATED = 1;

        /**
         * Indicates to listener how radar was activated
         **/
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                // The IntDef limits RadarMarkerEvent-annotated ints to these two constants for
                // lint checks only, since SOURCE retention drops the annotation from the compiled
                // class.
                RADAR_TOUCH,
                RADAR_ACTIVATED
        })
        @interface RadarMarkerEvent {

        }

        /**
         * Called when RadarStatus data loaded
         * @param values current data
         */
        void onStatusLoaded(Collection<RadarStatus> values);

        /**
         * Called when RadarStatus data changed
         * @param values current data
         */
        void onStatusChanged(Collection<RadarStatus> values);

        /**
         * Sent by LocalReceiver when the broadcast action is "radarStatusError", with the status
         * manager's last message, and only while that manager is still reachable through the weak
         * reference.
         */
        void onStatusError(StatusMsg lastMessage);

        /**
         * Called when a RadarStatus should be marked for attention
         *
         * @param marker       the marker on the map
         * @param radarStatus  related radar status
         * @param isShowMarker to show marker
         * @param matchLayer   true if current layer corresponds to the marker and the radar is online
         */
        boolean onSetMarker(WSIMarkerView marker, RadarStatus radarStatus, boolean isShowMarker, boolean matchLayer);

        /**
         * Called when a RadarStatus requested additional information by user.
         *
         * @param mapView          The map view
         * @param marker           The Marker
         * @param radarMarkerEvent how the radar was activated
         */
        void onShowMarkerInfo(WSIMapView mapView, WSIMarkerView marker, @RadarMarkerEvent int radarMarkerEvent);

        /**
         * Called when markers should be made visible depending on current map bounds
         *
         * @param smartRadar to show radar
         * @param wsiMap     The current map
         * @return if true should set showMakers
         */
        boolean onShowMarkers(SmartRadarManager smartRadar, WSIMap wsiMap);
    }

    /**
     * Set through setDebug and shared by all instances; when true, updateMarkers logs markers
     * whose radar center moved.
     */
    public static boolean DEBUG;

    /*
     * When multiple radars are visible within camera, select the closest to center
     */
    public static double RADAR_VISIBLE_PERCENT;
    /**
     * Added to a radar's bounds for the outer box in getRadarVisibleCenterDistanceKm, and used
     * minus 10 for the camera box in onMarkerClick. Like the other static tuning values it stays 0
     * until its setter runs.
     */
    public static int RADAR_PADDING_KM;

    /*
     * Hide marker when zoom distance is greater than this
     */
    public static double HIDE_BELOW_DIAGONAL_KM;

    public static final boolean DECLUTTER_INACTIVE_MARKERS = false;

    // Default starting rater
    public static String DEFAULT_RASTER_NAME = "Radar";

    /**
     * Taken from the map view; used for icon resources and for LocalBroadcastManager, so
     * registration in start and unregistration in stop use the same instance.
     */
    private final Context mContext;

    // Set before mLocalReceiver may interact with mRefRadarStatusManager
    private final WeakReference<RadarStatusManager> mRefRadarStatusManager;

    // Current set of values received in broadcast
    private RadarStatusManager.RadarStatusMap mRadarStatusSet;

    /**
     * Indexed by RADAR_ICON_ACTIVE, RADAR_ICON_ON and RADAR_ICON_OFF. It stays null until the
     * first start(), and updateMarkers and setRadarIcon index it, so they depend on start having
     * filled it.
     */
    private Icon[] mRadarIcons;

    /**
     * Slots in mRadarIcons; setRadarIcon picks ACTIVE for an online radar shown by the active
     * layer, ON for other online radars and OFF for offline ones.
     */
    private static final int RADAR_ICON_ACTIVE = 0;
    private static final int RADAR_ICON_ON = 1;
    private static final int RADAR_ICON_OFF = 2;

    /**
     * Each drawable is rendered into mRadarIcons as a square of the map_radar_icon_size dimension.
     */
    public static final int RADAR_ONLINE_DRAWABLE = R.drawable.map_radar_on;
    public static final int RADAR_OFFLINE_DRAWABLE = R.drawable.map_radar_off;
    public static final int RADAR_ACTIVE_DRAWABLE = R.drawable.map_radar_active;
    /**
     * Held weakly; getWSIMapView throws NullPointerException once the view has been collected.
     */
    private final WeakReference<WSIMapView> mRefWSIMapView;

    /**
     * True between start and stop; while false, updateMarkers, onCameraIdle and onMarkerClick do
     * nothing.
     */
    private boolean mRunning;

    // Let the activate interact with marker views
    private final Map<String, WSIMarkerView> mMapMarkerSet = new HashMap<>();
    /**
     * May be null; every call site checks before using it.
     */
    private OnSmartRadarListener mOnSmartRadarListener;
    /**
     * Also serves as the lock that makes start and stop run one at a time.
     */
    private final LocalReceiver mLocalReceiver = new LocalReceiver();

    /**
     * Overwritten by every getShowMarkers call unless the listener's onShowMarkers returns true,
     * so setShowMarkers only lasts in that case.
     */
    private boolean mShowMarkers = true;

    /**
     * Name of the raster last activated for an online radar by setActiveRadarLayer, or "" after
     * saveRadarLayer(null).
     */
    private String mLocalRadarId;

    /**
     * Registers nothing and starts stopped; start() does the wiring. The view must already hold a
     * RadarStatusManager.
     */
    public SmartRadarManager(WSIMapView wsiMapView) {
        super();

        mContext = wsiMapView.getContext();
        mRefWSIMapView = new WeakReference<>(wsiMapView);

        // The RadarStatusManager is provided by WSIMapView
        RadarStatusManager radarStatusManager = wsiMapView.getRadarStatusManager();
        if (radarStatusManager == null) {
            throw new NullPointerException("Radar Status Manager not available, see WSIMapView.setRadarIds(Set)");
        }

        mRefRadarStatusManager = new WeakReference<>(radarStatusManager);
        // First snapshot of the status set; start and each non-error broadcast replace it.
        mRadarStatusSet = mRefRadarStatusManager.get().getRadarStatusSet();
        mRunning = false;
    }

    /*
     *
     * DEBUG stuff
     *
     */

    public static void setDebug(boolean debug) {
        // Static, so it switches debug logging for every instance.
        DEBUG = debug;
    }

    /**
     * Rounds half up to the nearest long and narrows it to int; for example 230 * 0.8 = 184.0
     * gives 184.
     */
    private static int Round(double value) {
        return (int) Math.round(value);
    }

    /*
     * Whether rect contains all of inner box
     */
    private static boolean containsAll(WLatLngBounds rect, WLatLngBounds outer) {

        // True only when all four corners of the second box lie inside rect. The two missing
        // corners come from mixing the given corners, for example NE (40, -80) and SW (35, -85)
        // give NW (40, -85) and SE (35, -80).
        WLatLng nw = new WLatLng(outer.northeast.latitude, outer.southwest.longitude);
        WLatLng se = new WLatLng(outer.southwest.latitude, outer.northeast.longitude);

        return rect.contains(outer.northeast)
                && rect.contains(outer.southwest)
                && rect.contains(nw)
                && rect.contains(se);
    }

    /**
     * True when any one of the four corners of obj lies inside rect, so boxes that cross without
     * either holding a corner of obj count as no overlap.
     */
    private static boolean containsPart(WLatLngBounds rect, WLatLngBounds obj) {

        WLatLng nw = new WLatLng(obj.northeast.latitude, obj.southwest.longitude);
        WLatLng se = new WLatLng(obj.southwest.latitude, obj.northeast.longitude);

        return rect.contains(obj.northeast)
                || rect.contains(obj.southwest)
                || rect.contains(nw)
                || rect.contains(se);
    }

    // Should be system call only
    private void doUpdate(boolean force) {

        // Runs on each non-error broadcast. updateMarkers is evaluated first, so markers are
        // refreshed even when force is true.
        WSIMapRasterLayer wsiMapRasterLayer;
        RadarStatus radarStatus;
        if (updateMarkers() || force) {
            wsiMapRasterLayer = getWSIMapView().getWSIMap().getActiveRasterLayer();
            if (wsiMapRasterLayer != null) {
                String name = wsiMapRasterLayer.getName();
                // Looks up a radar by the active layer's name; a null result makes
                // setActiveRadarLayer fall back to the default raster.
                radarStatus = mRadarStatusSet.find(name);
                // forceUpdate true reapplies the sweep-arm position, length and speed even when
                // the layer already shows this radar.
                setActiveRadarLayer(radarStatus, true);
                // Then lets the best-centred radar take over the layer and refreshes the icons.
                onCameraIdle();

                if (mOnSmartRadarListener != null) {
                    mOnSmartRadarListener.onStatusChanged(mRadarStatusSet.values());
                }

            }
        }

        if (mOnSmartRadarListener != null) {
            // Fires after every non-error broadcast; when the set changed it comes after
            // onStatusChanged.
            mOnSmartRadarListener.onStatusLoaded(mRadarStatusSet.values());
        }
    }

    /*
     * The animation box with the the same aspect ratio
     */
    private WLatLngBounds getOutsideBox(WLatLngBounds rect, double sAspect) {

        // Scales both half-spans of rect about its center by the view's short-over-long side
        // ratio. For example, a 1080x1920 view gives 0.5625, so half-spans of 2.0 deg longitude
        // and 1.5 deg latitude become 1.125 and 0.84375. A zero width or height gives a ratio of 0
        // and collapses the box to its center.
        double aspect = sAspect;

        if (aspect > 1.0) { // horizontal
            // A wide view's ratio above 1 is inverted, so 1920/1080 also yields 0.5625.
            aspect = 1.0 / aspect;
        }

        WLatLng c = rect.getCenter();

        double insetW = aspect * (rect.northeast.longitude - c.longitude);
        double insetH = aspect * (rect.northeast.latitude - c.latitude);

        WLatLng ne = new WLatLng(c.latitude + insetH, c.longitude + insetW);
        WLatLng sw = new WLatLng(c.latitude - insetH, c.longitude - insetW);

        return WLatLngBounds.builder().include(ne).include(sw).build();
    }

    /**
     * Finds the marker by identity among the entries of mMapMarkerSet. It returns null for markers
     * this class did not create, and for a key no longer in the current status set, so
     * onMarkerClick leaves those clicks unconsumed.
     */
    private RadarStatus getRadarForMarker(WSIMarkerView markerView) {
        RadarStatus radarStatus = null;

        synchronized (mMapMarkerSet) {

            for (Map.Entry<String, WSIMarkerView> entry : mMapMarkerSet.entrySet()) {
                if (entry.getValue() == markerView) {
                    radarStatus = mRadarStatusSet.find(entry.getKey());
                    break;
                }
            }
        }

        return radarStatus;
    }

    private double getRadarVisibleCenterDistanceKm(RadarStatus radarStatus, WLatLngBounds bounds) {

        // Double.MAX_VALUE marks a radar as not eligible; onCameraIdle compares against it.
        double distanceKm = Double.MAX_VALUE;

        // The inner box uses a fraction of the range, for example range 230 km at 0.5 gives 115
        // km. The outer box adds RADAR_PADDING_KM.
        WLatLngBounds visibleBox = radarStatus.getBounds(false, Round(radarStatus.rangeKm * RADAR_VISIBLE_PERCENT));
        WLatLngBounds outerBox = radarStatus.getBounds(true, RADAR_PADDING_KM);

        // With a nonzero percent, a radar qualifies when the screen holds no corner of the padded
        // outer box but all of the inner box. With percent 0, it qualifies when the screen holds
        // no outer corner and lies wholly inside the outer box.
        boolean radarIsVisible = RADAR_VISIBLE_PERCENT != 0
                ? !containsPart(bounds, outerBox) && containsAll(bounds, visibleBox)
                : !containsPart(bounds, outerBox) && containsAll(outerBox, bounds);

        if (radarIsVisible) {
            // Great-circle km from the radar center to the screen center; smaller wins in
            // onCameraIdle.
            distanceKm = NavUtils.kilometersBetweenLatLng(
                    radarStatus.center.latitude, radarStatus.center.longitude,
                    bounds.getCenter().latitude, bounds.getCenter().longitude
            );
        }

        return distanceKm;
    }

    private WSIMapView getWSIMapView() {
        return Objects.requireNonNull(mRefWSIMapView.get());
    }

    private boolean isActiveRadarLayer(WSIMapRasterLayer rasterLayer) {
        // True only when the layer's name equals the id saved by saveRadarLayer.
        return rasterLayer != null &&
                rasterLayer.getName().equals(mLocalRadarId);
    }

    // Remove all markers from map
    private void removeMarkers() {

        // Holds the marker map's lock while each marker is taken off the map. The map is then
        // emptied so the next updateMarkers recreates every marker.
        synchronized (mMapMarkerSet) {
            for (WSIMarkerView markerView : mMapMarkerSet.values()) {
                getWSIMapView().getWSIMap().removeMarker(markerView);
            }

            mMapMarkerSet.clear();
        }
    }

    /**
     * Indicate the current radar rater. the current map raster. Could be null
     */
    private void saveRadarLayer(WSIMapRasterLayer rasterLayer) {
        // Stores "" for null so mLocalRadarId is never null.
        mLocalRadarId = rasterLayer != null ? rasterLayer.getName() : "";
    }

    // Add a radar. Adjust range, location as neccessary

    /**
     * Map our application onto the rasters provided by WSIMap
     *
     * @param newRadarStatus radar status to activate
     * @param forceUpdate    clear previous radar info
     * @return new Raster layer applied to the map
     */
    private WSIMapRasterLayer setActiveRadarLayer(RadarStatus newRadarStatus, boolean forceUpdate) {

        // With no active layer nothing is switched and callers see null, meaning no change.
        final WSIMapRasterLayer activeRasterLayer = getWSIMapView().getWSIMap().getActiveRasterLayer();
        if (activeRasterLayer == null) {
            return null;
        }

        List<WSIMapRasterLayer> availableRasterLayers =
                getWSIMapView().getWSIMap().getAvailableRasterLayers();

        // A null or offline status switches to the default raster if it isn't active already. The
        // layer is returned only for a null status, so an offline radar always yields null.
        if (newRadarStatus == null || !newRadarStatus.isOnline()) {

            for (WSIMapRasterLayer wsiMapRasterLayer : availableRasterLayers) {

                // first find default (Animated)
                if (!TextUtils.isEmpty(DEFAULT_RASTER_NAME)) {
                    if (ObjUtils.equals(DEFAULT_RASTER_NAME, wsiMapRasterLayer.getName())) {

                        if (activeRasterLayer != wsiMapRasterLayer) {
                            getWSIMapView().getWSIMap().setActiveRasterLayer(wsiMapRasterLayer, getWSIMapView());
                        }

                        return newRadarStatus == null ? wsiMapRasterLayer : null;
                    }
                }

                // use default
                else if (isDefaultRasterLayer(wsiMapRasterLayer)) {

                    if (activeRasterLayer != wsiMapRasterLayer) {
                        getWSIMapView().getWSIMap().setActiveRasterLayer(wsiMapRasterLayer, getWSIMapView());
                    }
                    return newRadarStatus == null ? wsiMapRasterLayer : null;
                }

            }

            // No default layer found: the active layer is left as it was.
            return null;

        } else {

            MLog.d.tagMsg(this, "setActiveRadarLayer ", newRadarStatus.site);

            // Same Active Map Layer as previously set
            if (!forceUpdate && newRadarStatus.matchLayer(activeRasterLayer.getPastProductId())) {
                return null;
            }

            RadarAttributes radarAttributes = mRefRadarStatusManager.get().getRadarAttributes(newRadarStatus);

            // Reflectivity product id is the site plus "-refl"; the first available layer listing
            // it as a past product is tried first.
            final String productId = newRadarStatus.site + "-refl";

            for (WSIMapRasterLayer rasterLayer : availableRasterLayers) {

                if (rasterLayer.hasPastProductId(productId)) {

                    // The sweep arm is centred on the radar and sized from its range in km, with
                    // speed taken from the radar's attributes.
                    SweepArmLength radarRangeAsSweepArmLength = new SweepArmLength(newRadarStatus.rangeKm);
                    SweepArmSpeed radarSweepArmSpeed = radarAttributes.sweepArmSpeed;

                    // sweep arm options set in raster
                    rasterLayer.setProperties().sweepArmPosition = newRadarStatus.center;
                    rasterLayer.setProperties().sweepArmLength = radarRangeAsSweepArmLength;
                    rasterLayer.setProperties().sweepArmSpeed = radarSweepArmSpeed;

                    // Only when activation succeeds is the layer name saved and the layer
                    // returned. Otherwise the loop tries the next layer that has the product.
                    if (getWSIMapView().getWSIMap().setActiveRasterLayer(rasterLayer, getWSIMapView())) {

                        saveRadarLayer(rasterLayer);
                        // If a change, return new raster layer
                        return rasterLayer;
                    }
                }
            }

            // Reached when no layer has the product or every activation failed; the method returns
            // null.
            MLog.e.tagMsg(this, "Failed to set active radar layer " + newRadarStatus.site);
        }

        return null;
    }

    /*
     * General update to existing markers
     */
    private boolean updateMarkers() {

        // Returns true when any marker was added, rebuilt or pruned. If the map isn't ready or the
        // manager is stopped, it does nothing and returns false.
        boolean updated = false;
        if (getWSIMapView().isReady() && mRunning) {

            final WSIMap wsiMap = getWSIMapView().getWSIMap();
            final WSIMapRasterLayer activeRasterLayer = getWSIMapView().getWSIMap().getActiveRasterLayer();

            // Visibility is decided once per pass and applied to every marker through
            // setRadarIcon.
            boolean showMarkers = getShowMarkers(wsiMap);

            // The status set's lock is held while it is iterated and while mMapMarkerSet is
            // changed.
            synchronized (mRadarStatusSet) {

                RadarStatus radarStatus;
                WLatLng radarCenter;
                WSIMarkerView markerView;
                WSIMarkerViewOptions markerViewOptions;

                for (RadarStatus rs : mRadarStatusSet.values()) {

                    radarStatus = rs;
                    radarCenter = radarStatus.center;
                    // Existing marker for this radar, or null the first time it is seen.
                    markerView = RadarStatus.get(mMapMarkerSet, radarStatus);
                    boolean changed;

                    // See if the center has shifted
                    if (markerView == null) {
                        changed = true;
                    } else {

                        // Distance between the marker's position and the radar's current center,
                        // used to detect a moved site.
                        double dist = NavUtils.kilometersBetweenLatLng(
                                markerView.getPosition().toPangeaLL(), radarCenter.toPangeaLL()
                        );

                        // Only a shift of more than 1 km rebuilds the marker; online state is
                        // reflected by setRadarIcon below.
                        changed = dist > 1.0;

                        if (changed && DEBUG) {

                            if (dist > 1.0) {

                                MLog.d.tagFmt(this, "Moved from %f,%f to %f,%f",
                                        markerView.getPosition().latitude,
                                        markerView.getPosition().longitude,
                                        radarStatus.center.latitude,
                                        radarStatus.center.longitude);
                            }

                            if (true != radarStatus.isOnline()) {
                                MLog.d.tagMsg(this,
                                        String.format("Changed from %b to %b", true,
                                                radarStatus.isOnline()));
                            }
                        }
                    }

                    // A rebuilt marker replaces the old one both on the map and in mMapMarkerSet,
                    // so each radar keeps one marker.
                    if (changed) {

                        // Toss old marker
                        if (markerView != null) {

                            getWSIMapView().getWSIMap().removeMarker(markerView);
                            RadarStatus.remove(mMapMarkerSet, radarStatus);
                        }

                        RadarAttributes radarAttributes = mRefRadarStatusManager.get().getRadarAttributes(radarStatus);

                        String title = radarStatus.site;
                        // Locale.US fixes number formatting, for example "Range 230 km", a
                        // newline, "Last update:", a newline and the status's time string.
                        String snippet = String.format(Locale.US, "Range %d km\nLast update:\n%s", radarStatus.rangeKm, radarStatus.lastUpdatedStr);

                        // Each new marker starts with the OFF icon; setRadarIcon below sets the
                        // real one in the same pass.
                        markerViewOptions = new WSIMarkerViewOptions()
                                .icon(mRadarIcons[RADAR_ICON_OFF])
                                .title(title)
                                .snippet(snippet)
                                .position(radarCenter);

                        markerView = wsiMap.addMarker(markerViewOptions);

                        RadarStatus.add(mMapMarkerSet, radarStatus, markerView);

                        updated = true;
                    }

                    if (markerView != null) {
                        // Every marker, new or old, gets its icon and the active layer's sweep-arm
                        // transparency refreshed on each pass.
                        setRadarIcon(markerView, radarStatus, showMarkers, activeRasterLayer);
                    }
                }

                // prune markers whose radar is no longer in the status set
                for (String key : new HashSet<>(mMapMarkerSet.keySet())) {
                    // The keys are iterated from a copy, so removing entries from mMapMarkerSet
                    // inside the loop avoids ConcurrentModificationException. Radars dropped from
                    // the status set lose their markers here.
                    if (!mRadarStatusSet.containsKey(key)) {

                        markerView = mMapMarkerSet.get(key);

                        getWSIMapView().getWSIMap().removeMarker(markerView);

                        mMapMarkerSet.remove(key);

                        updated = true;
                    }
                }
            }
        }

        MLog.d.tagMsg(this, "updateMarkers changed=" + updated);

        return updated;
    }

    /**
     * Called when we are using a different provider
     */
    public void clearIfMapReady() {

        // Does nothing when the map isn't ready, leaving listeners and markers in place.
        if (getWSIMapView().isReady()) {
            removeMarkers();

            // The camera-idle listener is set to null, while the marker-click listener is removed
            // by reference to this instance.
            getWSIMapView().getWSIMap().setOnCameraIdleListener(null);
            getWSIMapView().getWSIMap().removenOnMarkerClickListener(this);
        }
    }

    public void enableIfSmartLayer(WSIMapRasterLayer activeRasterLayer) {

        // Only a layer that isn't running, or a null layer, changes the state: start when it is
        // the default raster, stop otherwise. For example, a null layer stops the manager.
        boolean isRunning = activeRasterLayer != null && activeRasterLayer.isRunning();
        boolean active = isDefaultRasterLayer(activeRasterLayer);

        if (!isRunning) {
            setEnabled(active);
        }
    }

    /**
     * Exact name match with the shared DEFAULT_RASTER_NAME; a null name matches no layer.
     */
    public boolean isDefaultRasterLayer(WSIMapRasterLayer rasterLayer) {
        return rasterLayer != null &&
                rasterLayer.getName().equals(DEFAULT_RASTER_NAME);
    }

    /**
     * True only when the layer lists the radar's id as a past product and its rounded sweep-arm
     * length differs from the range by more than 2 km. For example, 228.6 rounds to 229 against
     * 230 for false, and 226 against 230 gives true.
     */
    public boolean isRangeChanged(RadarStatus radarStatus,
                                  WSIMapRasterLayer rasterLayer) {

        boolean changed = false;

        if (rasterLayer.hasPastProductId(radarStatus.radarId) && rasterLayer.getProperties() != null) {

            int layerRangeKm = (int) Math.round(rasterLayer.getProperties().sweepArmLength.lengthKm);

            changed = Math.abs(layerRangeKm - radarStatus.rangeKm) > 2;
        }

        return changed;
    }

    /*
     * When Pan/Zoom motion has stopped
     */
    @Override
    public void onCameraIdle() {

        WSIMapRasterLayer wsiMapRaster;
        WSIMarkerView markerView;

        // test for cases where the camera is once more moving
        if (getWSIMapView().isReady() && mRunning) {

            // Re-entry guard, so a nested call made while this pass runs returns at once.
            if (!doingCameraIdle) {
                doingCameraIdle = true;

                MLog.d.tagMsg(this, "cameraIde");

                final WLatLngBounds bounds = getWSIMapView().getWSIMap().getScreenBounds();

                double distanceKm;
                double bestDistanceKm = Double.MAX_VALUE;
                RadarStatus radarStatus = null;

                // Get the best "Centered" radar location
                for (RadarStatus rs : mRadarStatusSet.values()) {

                    // Offline radars never take part in the choice.
                    if (rs.isOnline()) {

                        distanceKm = getRadarVisibleCenterDistanceKm(rs, bounds);

                        // Strict less-than keeps the first radar found on a tie, so iteration
                        // order of the status set decides ties.
                        if (distanceKm < bestDistanceKm) {
                            bestDistanceKm = distanceKm;
                            radarStatus = rs;
                        }
                    }
                }

                // If no online radar qualified, falls back to the default raster.
                if (bestDistanceKm != Double.MAX_VALUE) {

                    markerView = RadarStatus.get(mMapMarkerSet, radarStatus);

                    // Not forced, so re-selecting the radar already shown returns null and fires
                    // no RADAR_ACTIVATED callback.
                    wsiMapRaster = setActiveRadarLayer(radarStatus, false);

                    if (wsiMapRaster != null && markerView != null) { // a change

                        showMarkerInfo(markerView,
                                OnSmartRadarListener.RADAR_ACTIVATED);
                    }
                } else {

                    setActiveRadarLayer(null, false);
                }

                // Refreshes icons so the newly active radar shows the ACTIVE icon.
                updateMarkers();
                doingCameraIdle = false;
            }
        }
    }

    /**
     * Animates to RadarStatus bounds
     *
     * @return true if the marker belongs to a radar and the click was handled
     * <p>
     * This will update the current radar layer for this raster receiver
     */
    @Override
    public boolean onMarkerClick(WSIMarkerView markerView) {

        // Returns false while stopped or for markers not created here, letting other click
        // handlers run.
        boolean bConsumed = false;

        if (!mRunning) {
            return bConsumed;
        }

        final WSIMap wsiMap = getWSIMapView().getWSIMap();

        // Respond to bound to smart radars
        WLatLng markerPos = markerView.getPosition();

        RadarStatus radarStatus = getRadarForMarker(markerView);
        if (radarStatus != null) {

            // A radar with zero range or offline only recentres on its marker at the current zoom.
            if ((radarStatus.rangeKm * 1000 == 0) || !radarStatus.isOnline()) {

                wsiMap.animateCamera(
                        WCameraPosition.newLatLngZoom(markerPos, wsiMap.getCameraPosition().getZoom()),
                        1000);
            } else {

                // Just get the smallest box available on the screen
                WLatLngBounds bounds = radarStatus.getBounds(true, RADAR_PADDING_KM - 10);

                // Shrinks the padded radar box by the view's side ratio before animating to it.
                bounds = getOutsideBox(bounds, (double) getWSIMapView().getWidth() / (double) getWSIMapView().getHeight());
                getWSIMapView().getWSIMap().animateCamera(bounds, 10);

                // Not forced; RADAR_TOUCH fires on every tap of such a radar, while markers
                // refresh only when the layer actually switched.
                final WSIMapRasterLayer activeRasterLayer = setActiveRadarLayer(radarStatus, false);
                showMarkerInfo(markerView, OnSmartRadarListener.RADAR_TOUCH);

                if (activeRasterLayer != null) { // a change

                    updateMarkers();
                }
            }

            // Any click on a known radar is consumed, online or not.
            bConsumed = true;
        }

        return bConsumed;
    }

    /**
     * The Default raster layer to set (ignored if enableSmartMarkers(true))
     * <p>
     * The Animated layer by default
     */
    public SmartRadarManager setDefaultRaster(String defRasterName) {

        // Static, so it changes the fallback layer and isDefaultRasterLayer for every instance;
        // returns this for chaining.
        SmartRadarManager.DEFAULT_RASTER_NAME = defRasterName;
        return this;
    }

    public void setEnabled(boolean bEnabled) {

        // Both start and stop return at once when already in the requested state.
        if (bEnabled) {
            start();
        } else {
            stop();
        }
    }

    /**
     * The distance overall camera Lat/Lng that determines marker visibility
     *
     * @param kilometer
     */
    public SmartRadarManager setHideDiagonalKm(double kilometer) {
        // Static; getShowMarkers shows markers only when the screen diagonal exceeds this value.
        HIDE_BELOW_DIAGONAL_KM = kilometer;
        return this;
    }

    public OnSmartRadarListener getOnSmartRadarListener() {
        return mOnSmartRadarListener;
    }

    public void setOnSmartRadarListener(OnSmartRadarListener onSmartRadarListener) {
        // Null removes the listener and restores the built-in icon and visibility rules.
        this.mOnSmartRadarListener = onSmartRadarListener;
    }

    /**
     * How far from the visible bounds does radar marker stand out
     *
     * @param kilometer
     */
    public SmartRadarManager setPaddingKm(int kilometer) {

        // Static; read by getRadarVisibleCenterDistanceKm and onMarkerClick for every instance.
        RADAR_PADDING_KM = kilometer;
        return this;
    }

    /**
     * The Percent of bounds is radar range that make radar eligible for animation
     *
     * @param percent Values between 0.0 and 1.0
     */
    public SmartRadarManager setPercentVisible(double percent) {

        // Static; 0 switches getRadarVisibleCenterDistanceKm to its screen-inside-outer-box test.
        RADAR_VISIBLE_PERCENT = percent;
        return this;
    }

    /**
     * Sets the sweep-arm transparency first, then the icon. matchLayer needs an active layer
     * showing this radar's product and an online radar. A listener returning true from onSetMarker
     * keeps the icon unchanged.
     */
    public void setRadarIcon(final WSIMarkerView radarMarkerView,
                             final RadarStatus radarStatus,
                             boolean isShowMarker,
                             WSIMapRasterLayer actRasterLayer) {

        Icon rasterLayerIcon;

        enableSweepArm(isShowMarker, radarStatus, actRasterLayer);

        boolean matchLayer = actRasterLayer != null && radarStatus.matchLayer(actRasterLayer.getPastProductId()) && radarStatus.isOnline();

        if (mOnSmartRadarListener != null && mOnSmartRadarListener.onSetMarker(radarMarkerView, radarStatus, isShowMarker, matchLayer)) {
            return;
        }

        // For example, an online radar shown by the active layer gets ACTIVE, another online radar
        // gets ON, and an offline one gets OFF regardless of layer.
        if (radarStatus.isOnline()) {

            rasterLayerIcon = matchLayer ? mRadarIcons[RADAR_ICON_ACTIVE]
                    : mRadarIcons[RADAR_ICON_ON];
        } else {

            rasterLayerIcon = mRadarIcons[RADAR_ICON_OFF];
        }

        radarMarkerView.setIcon(rasterLayerIcon);
    }

    /*
    * User may show the markers as well
    */
    public void setShowMarkers(boolean showMarkers) {
        // Only lasts when the listener's onShowMarkers returns true; otherwise getShowMarkers
        // overwrites it.
        this.mShowMarkers = showMarkers;
    }

    /**
     * Uses the radar's own transparency when markers are shown and 1 when hidden. The layer's
     * properties are written only when the value differs, and nothing happens without attributes,
     * a layer or properties.
     */
    public void enableSweepArm(boolean isShowMarker, RadarStatus radarStatus, WSIMapRasterLayer actRasterLayer) {
        RadarAttributes radarAttributes = mRefRadarStatusManager.get().getRadarAttributes(radarStatus);
        if (radarAttributes != null) {
            float sweepArmTransparency = isShowMarker ? radarAttributes.sweepArmTransparency : 1;
            if (actRasterLayer != null && actRasterLayer.getProperties() != null && actRasterLayer.getProperties().sweepArmTransparency != sweepArmTransparency) {
                actRasterLayer.getProperties().sweepArmTransparency = sweepArmTransparency;
            }
        }
    }

    public boolean getEnabled() {
        // Reports mRunning, that is, whether start ran more recently than stop.
        return mRunning;
    }

    public List<RadarStatus> getRadarStatusList() {
        // Returns a new list, so changing it leaves the status set untouched.
        return new ArrayList<>(mRadarStatusSet.values());
    }

    /**
     * Set and cleared around the body of onCameraIdle to block nested passes.
     */
    private boolean doingCameraIdle = false;

    /**
     * A listener returning true from onShowMarkers keeps the current mShowMarkers. Otherwise
     * markers show when the screen's SW-to-NE distance exceeds HIDE_BELOW_DIAGONAL_KM, for example
     * 300 km against 250 gives true and zooming to 200 gives false. Null bounds give false.
     */
    public boolean getShowMarkers(WSIMap wsiMap) {
        if (mOnSmartRadarListener != null && mOnSmartRadarListener.onShowMarkers(this, getWSIMapView().getWSIMap())) {
            return mShowMarkers; // set in onShowMarkers
        } else {
            mShowMarkers = false;
            WLatLngBounds bounds = wsiMap.getScreenBounds();
            if (bounds != null) {
                mShowMarkers = NavUtils.kilometersBetweenLatLng(
                        bounds.southwest, bounds.northeast) > HIDE_BELOW_DIAGONAL_KM;
            }
            return mShowMarkers;
        }
    }

    /*
     * Button toggle activation of our Radar Stuff
     */
    public void initIfMapReady() {

        // Does nothing until the map is ready, so the camera and click listeners stay unhooked
        // until it is called again.
        if (getWSIMapView().isReady()) {
            MLog.d.tagMsg(this, "Initialize SmartRadar Map");

            getWSIMapView().getWSIMap().setOnCameraIdleListener(this);
            getWSIMapView().getWSIMap().addOnMarkerClickListener(this);

            updateMarkers();
            onCameraIdle();

            // May stop the manager right away when the active layer isn't running and isn't the
            // default raster.
            enableIfSmartLayer(getWSIMapView().getWSIMap().getActiveRasterLayer());
        }
    }

    public void showMarkerInfo(WSIMarkerView marker, @OnSmartRadarListener.RadarMarkerEvent int radarMarkerEvent) {
        // Only forwards to the listener; with no listener the event is dropped.
        if (mOnSmartRadarListener != null) {
            mOnSmartRadarListener.onShowMarkerInfo(getWSIMapView(), marker, radarMarkerEvent);
        }
    }

    /**
     * Begin listening for radar status updates
     */
    public void start() {

        // Shares the mLocalReceiver lock with stop; a second start while running does nothing.
        synchronized (mLocalReceiver) {

            if (!mRunning) {
                mRunning = true;

                MLog.d.tagFmt(this, "start Thread=", Thread.currentThread().getId());

                // Icons are built once and kept across later stop and start cycles.
                if (mRadarIcons == null) {
                    mRadarIcons = new Icon[3];
                    // The dimension is rounded to whole pixels and used for both width and height.
                    int sz = Math.round(mContext.getResources().getDimension(R.dimen.map_radar_icon_size));
                    Point size = new Point(sz, sz);

                    mRadarIcons[RADAR_ICON_ON] = DrawUtils.getMarkerIconFromDrawableSized(mContext,
                            RADAR_ONLINE_DRAWABLE,
                            size);

                    mRadarIcons[RADAR_ICON_OFF] = DrawUtils.getMarkerIconFromDrawableSized(mContext,
                            RADAR_OFFLINE_DRAWABLE,
                            size);

                    mRadarIcons[RADAR_ICON_ACTIVE] = DrawUtils.getMarkerIconFromDrawableSized(mContext,
                            RADAR_ACTIVE_DRAWABLE,
                            size);

                }

                // The status manager is started before the set is re-read, so this snapshot comes
                // from the running manager.
                mRefRadarStatusManager.get().start();
                mRadarStatusSet = mRefRadarStatusManager.get().getRadarStatusSet();

                // LocalBroadcastManager delivers only broadcasts sent inside this process with the
                // "radarStatus" action.
                LocalBroadcastManager.getInstance(mContext)
                        .registerReceiver(mLocalReceiver,
                                new IntentFilter("radarStatus"));

                mLocalReceiver.start();

                // Runs after mRunning is true, so updateMarkers and onCameraIdle do their work
                // here.
                initIfMapReady();
            }
        } // mLocalReceiver lock
    }

    /**
     * Stop listening for radar status updates.
     */
    public void stop() {

        // Shares the mLocalReceiver lock with start; calling stop while stopped does nothing.
        synchronized (mLocalReceiver) {

            if (mRunning) {
                mRunning = false;
                MLog.d.tagMsg(this, "stop Thread=", Thread.currentThread().getId());

                // Unregistered first, so no broadcast runs doUpdate while the markers are being
                // removed.
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalReceiver);

                // Back to setting for provider
                clearIfMapReady();

                mLocalReceiver.stop();
            }
        }
    }

    /**
     * Receives radar status broadcasts
     */
    private class LocalReceiver extends BroadcastReceiver {

        /**
         * A missing action is treated as "". Any action other than "radarStatusError" refreshes
         * mRadarStatusSet and runs doUpdate, forced only for "radarStatusChanged".
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action;
            boolean bChanged;

            // Server error vs changed
            action = intent.getStringExtra("radarStatusAction");
            if (action == null) {
                action = "";
            }

            MLog.d.tagMsg(this, " Received Radar Status action=", action);

            if (!action.equals("radarStatusError")) {

                bChanged = action.equals("radarStatusChanged");
                // save results
                mRadarStatusSet = mRefRadarStatusManager.get().getRadarStatusSet();

                MLog.d.tagMsg(this, action + " RadarStatusSet=" + mRadarStatusSet.size());
                doUpdate(bChanged);

            } else {

                // Both the listener and the weakly held status manager must still exist for the
                // error to be reported.
                if (mOnSmartRadarListener != null && mRefRadarStatusManager.get() != null) {
                    mOnSmartRadarListener.onStatusError(mRefRadarStatusManager.get().getLastMessage());
                }
            }
        }

        /**
         * Each time SmartRadarManager gets (re)started
         */
        void start() {

        }

        /**
         * Each time SmartRadarManager gets stoped
         */
        void stop() {

        }
    }
}
