package com.weather.pangea.map;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.CameraIdledEvent;
import com.weather.pangea.event.CameraMoveStartedEvent;
import com.weather.pangea.event.MapLongTouchEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;

import io.reactivex.Observable;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * The map engine's view as a {@link PangeaMap} sees it: its lifecycle, what it shows, conversions
 * between the screen and the globe, and its camera and touch events.
 */
public interface PangeaMapView {

    /**
     * @return what the map shows, or null before the map is ready
     */
    @CheckForNull
    ScreenBounds getScreenBounds();

    void resume();

    void pause();

    void destroy();

    void setTouchEventsEnabled(boolean enabled);

    /**
     * @param onTouchListener sees every touch before the map does, or null for none
     */
    void setTouchInterceptor(@Nullable View.OnTouchListener onTouchListener);

    /**
     * @return the screen point of the location, or null when the map can't convert it yet
     */
    @CheckForNull
    PointF convertToScreenLocation(LatLng latLng);

    /**
     * @return the location at the screen point, or null when the map can't convert it yet
     */
    @CheckForNull
    LatLng convertFromScreenLocation(PointF pointF);

    /**
     * @return the screen rectangle the bounds cover, or null when a corner can't be converted
     */
    @CheckForNull
    default RectF convertToScreenBounds(LatLngBounds bounds) {
        PointF northEast = convertToScreenLocation(bounds.getNorthEast());
        PointF southWest = convertToScreenLocation(bounds.getSouthWest());
        if (northEast == null || southWest == null) {
            return null;
        }
        RectF rect = new RectF(southWest.x, northEast.y, northEast.x, southWest.y);
        rect.sort();
        return rect;
    }

    void setCameraEventsThrottleRate(long throttleRateMs);

    Observable<CameraMoveStartedEvent> getCameraMoveStartedStream();

    Observable<CameraChangedEvent> getCameraChangedStream();

    Observable<CameraIdledEvent> getCameraIdledStream();

    Observable<MapTouchEvent> getMapTouchStream();

    Observable<MapLongTouchEvent> getMapLongTouchStream();
}
