/*
 * Declares the full contract of a map component: lifecycle stages forwarded from the host, raster
 * layer selection with frame-by-frame looping, geo overlays and markers, camera movement, touch
 * and listener hooks, and a set of integer map-change codes. Several calls take a WSIMapView, so
 * the map acts on the view that is passed in. Looping limits are exchanged through WSILoopLimits,
 * whose fields are static and so shared across the whole process.
 */
package com.belronor.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;

import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CancelableCallback;
import com.weather.pangea.model.feature.Feature;
import com.belronor.mapsdk.InventoryOverlay;
import com.belronor.mapsdk.markers.WSIMarkerView;
import com.belronor.mapsdk.markers.WSIMarkerViewOptions;
import com.belronor.mapsdk.utils.WLatLngBounds;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public interface WSIMap {

    /**
     * Named after the Android lifecycle stages, which the platform delivers in the order start,
     * resume, pause, stop, destroy.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * Save and restore both take the view, so saved state is paired with a specific WSIMapView as
     * well as the Bundle supplied by the platform.
     */
    void onSaveInstanceState(Bundle outState, WSIMapView mapView);

    void onRestoreInstanceState(Bundle savedInstanceState, WSIMapView mapView);

    void onMapChanged(int rapidChange);


    Context getContext();


    EventBus getEventBus();


    /**
     * Interface fields are implicitly public static final; the codes run from 0 to 15 without
     * gaps, so a new code needs the next free value to stay distinct.
     */
    int REGION_WILL_CHANGE = 0;
    int REGION_WILL_CHANGE_ANIMATED = 1;
    int REGION_IS_CHANGING = 2;
    int REGION_DID_CHANGE = 3;
    int REGION_DID_CHANGE_ANIMATED = 4;
    int WILL_START_LOADING_MAP = 5;
    int DID_FINISH_LOADING_MAP = 6;
    int DID_FAIL_LOADING_MAP = 7;
    int WILL_START_RENDERING_FRAME = 8;
    int DID_FINISH_RENDERING_FRAME = 9;
    int DID_FINISH_RENDERING_FRAME_FULLY_RENDERED = 10;
    int WILL_START_RENDERING_MAP = 11;
    int DID_FINISH_RENDERING_MAP = 12;
    int DID_FINISH_RENDERING_MAP_FULLY_RENDERED = 13;
    int DID_FINISH_LOADING_STYLE = 14;
    int SOURCE_DID_CHANGE = 15;


    @Deprecated
    void setMapLocationPinVisibility(boolean visibility);

    /**
     * Returns an Exception instead of declaring a throw, so a caller learns of a failed setup only
     * by checking the result.
     */
    Exception init(WSIMapView mapView);

    void registerView(WSIMapView view);

    void unregisterView(WSIMapView view);

    WSIMapData getDataManager();

    WSIMapRasterLayer getRasterLayer(String id);

    @Deprecated
    void setMapPadding(int left, int top, int right, int bottom);

    UiSettings getMapSettings();

    @Deprecated
    VisibleRegion getVisibleRegion();

    LatLngBounds getMapRegion();

    List<WSIMapGeoOverlay> getAllGeoOverlays();

    WSIMapRasterLayer getActiveRasterLayer();

    List<WSIMapRasterLayer> getAvailableRasterLayers();

    void clearRasterLayers();

    void clearOverlayLayers();

    /**
     * Despite the Active in their names, both calls take the layer to read or change as an
     * explicit argument.
     */
    int getActiveRasterLayerTransparency(WSIMapRasterLayer layer);

    void setActiveRasterLayerTransparency(WSIMapRasterLayer layer, int value);


    void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode dataDisplayMode);

    void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode timeWMapDisplayMode);

    WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode();

    WSIMapRasterLayerTimeDisplayMode getActiveRasterLayerTimeDisplayMode();

    boolean setActiveRasterLayer(WSIMapRasterLayer rasterLayer, WSIMapView mapView);

    @Deprecated
    void invalidateRasterLayer();

    /**
     * dwellNow and dwellEnd match the dwell fields of WSILoopLimits, whose defaults are 500
     * milliseconds each.
     */
    void setRasterLayerFrameLoopingSpeed(long dwellNow, long dwellEnd, long tickSpeed, long cycle);

    void setRasterLayerSubLoopRange(long loopStart, long loopEnd);

    int getFrameLimitForLooping();

    void setFrameLimitForLooping(int frameLimit);

    void setTimeStepForLooping(long moments);

    /**
     * WSILoopLimits keeps the past and future limits in static fields and its constructor
     * overwrites them, so every instance reads the same, latest limits.
     */
    WSILoopLimits getTimeLimitsForLooping();

    void setTimeLimitsForLooping(long past, long future);

    @Deprecated
    Projection getProjection();

    boolean snapshot(OnWSIMapSnapshotReady snapshot, Bitmap data);

    void setDelegate(WSIMapDelegate delegate);

    WSIMapDelegate getDelegate();

    Map<String, List<WSIMapGeoOverlay>> getGeoOverlaysGroups();

    WSIMapGeoOverlay getGeoOverlay(InventoryOverlay overlay);

    void removeOverlay(WSIMapGeoOverlay wSIMapGeoOverlay);

    WSIMapGeoOverlay getOverlayWith(Feature feature);

    public WSIMarkerView addMarker(WSIMarkerViewOptions options);

    public void removeMarker(WSIMarkerView markerView);

    void updateMapOverlaysVisibility(WSIMapView mapView);
    @Deprecated
    void markerShowInfoWindow(WSIMarkerView marker, WSIMapView mapView);

    /**
     * Marker clicks use an add and remove pair, while the camera and ready callbacks below each
     * take a single listener through a setter.
     */
    void addOnMarkerClickListener(OnWSIMapMarkerClickListener listener);

    void removenOnMarkerClickListener(OnWSIMapMarkerClickListener listener);

    @Deprecated
    void setOnMarkerDragListener(Object onMarkerDragListener);

    void setOnCameraIdleListener(OnWSIMapCameraIdleListener listener);

    void setOnCameraMoveListener(OnWSIMapCameraMoveListener listener);

    void setOnMapReadyCallback(OnWSIMapReadyCallback callback);

    /**
     * Frames are addressed by index here and by time further down; getFrameIndexAt and
     * setActiveRasterLayerTilesTime take a WSIMapSelectMode alongside the time.
     */
    void setActiveRasterLayerTilesFrame(int index);

    int getFrameIndex();

    int getFrameCount();

    @Deprecated
    void invalidateGeoOverlays();

    int getFrameIndexAt(long instanceTime, WSIMapSelectMode selectMode);

    void setActiveRasterLayerTilesTime(long instanceTime, WSIMapSelectMode selectMode);

    long getFrameTime();

    WSIRasterLayerLoopTimes getRasterLoopTimes();

    void setRotateGesturesEnabled(boolean value);

    boolean hasOverlay(WSIMapGeoOverlay overlay);

    PointF convertToScreenLocation(LatLng position);

    boolean onMapTouch(MapTouchEvent mapTouchEvent);

    void forceRasterAuthorization();

    boolean addOverlay(WSIMapGeoOverlay overlay, WSIMapView mapView);

    WSIMapType getMapType();

    void setMapType(WSIMapType value);

    void setAttributionGravityMargins(int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom);

    float getMaxZoomLevel();

    float getMinZoomLevel();

    Collection<Feature> findFeatures(LatLngBounds bounds);


    /**
     * Screen bounds use the SDK's WLatLngBounds type, unlike getMapRegion and findFeatures, which
     * use the Pangea LatLngBounds.
     */
    WLatLngBounds getScreenBounds();
    /**
     * animateCamera is overloaded for WLatLngBounds here and for CameraPosition further down, and
     * each form takes a duration in milliseconds.
     */
    void animateCamera(WLatLngBounds wBound, int durationMS);

    CameraPosition getCameraPosition();

    void moveCamera(CameraPosition cameraPosition);


    boolean isReady();


    void setMapOverlaysVisibility(boolean mapOverlaysVisibility, boolean zoomToBounds, WSIMapView mapView);
    void animateCamera(CameraPosition cameraPosition, int durationMS);

    void animateCamera(CameraPosition cameraPosition, int durationMS, CancelableCallback callback);


}
