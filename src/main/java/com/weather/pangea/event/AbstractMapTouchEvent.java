/*
 * Base for map touch events that carry one touch point as both a geographic LatLng and a screen
 * PointF, each required non-null. Because PointF is mutable, the point is copied on the way in and
 * again on every read, so the stored point, and with it equals and hashCode, never changes after
 * construction.
 */
package com.weather.pangea.event;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

public class AbstractMapTouchEvent {

    private final LatLng centerLatLng;
    private final PointF centerScreen;

    protected AbstractMapTouchEvent(LatLng centerLatLng, PointF centerScreen) {
        this.centerLatLng = Preconditions.checkNotNull(centerLatLng, "centerLatLng cannot be null.");
        Preconditions.checkNotNull(centerScreen, "centerScreen cannot be null.");
        // defensive copy, PointF is mutable
        this.centerScreen = new PointF(centerScreen.x, centerScreen.y);
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public PointF getCenterScreen() {
        // A new copy is returned on each call; a caller that moves the returned point leaves this
        // event untouched.
        return new PointF(centerScreen.x, centerScreen.y);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        // Exact class matching keeps instances of different touch subclasses from comparing equal
        // even when both points match.
        if (o == null || !getClass().equals(o.getClass())) return false;

        AbstractMapTouchEvent that = (AbstractMapTouchEvent) o;

        if (!centerLatLng.equals(that.centerLatLng))
            return false;

        return centerScreen.equals(that.centerScreen);
    }

    @Override
    public int hashCode() {
        int result = centerLatLng.hashCode();
        // Both halves are combined as 31 * latLngHash + screenHash, so equal events hash the same.
        result = 31 * result + centerScreen.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "centerLatLng=" + centerLatLng +
                ", centerScreen=" + centerScreen +
                '}';
    }
}
