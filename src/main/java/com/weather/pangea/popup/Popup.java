/*
 * Holds a view together with the geographic point and pixel offset at which it is placed on the
 * map, plus whether a map touch closes it. The offset is copied both on the way in and on the way
 * out, so no caller ever shares the stored PointF. Equality and hashing use all four fields.
 */
package com.weather.pangea.popup;

import android.graphics.PointF;
import android.view.View;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Represents a view that should be displayed on the map at a geographic point
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Popup {

    private final View view;

    // Defaults to true, so PopupCoordinator's touch handling closes a new popup unless this is
    // turned off.
    private boolean closeOnTouch = true;

    @Nonnull
    private LatLng geoPoint;

    @Nonnull
    private PointF offset;

    // Any null argument fails its precondition, so a constructed popup never holds a null field.
    public Popup(@Nonnull View view, @Nonnull LatLng geoPoint, @Nonnull PointF offset) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null.");
        this.geoPoint = Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null.");
        Preconditions.checkNotNull(offset, "offset cannot be null.");
        this.offset = new PointF(offset.x, offset.y);
        // We copied offset into a new PointF to avoid mutability issues.
    }

    @Nonnull
    public LatLng getGeoPoint() {
        return geoPoint;
    }

    // Changing the point does not move a view already shown; PopupCoordinator repositions views
    // only in openPopup and updateScreenPosition.
    public void setGeoPoint(@Nonnull LatLng geoPoint) {
        this.geoPoint = Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null.");
    }

    // Mutating the returned point has no effect on the popup; setOffset is the only way to change
    // it.
    @Nonnull
    public PointF getOffset() {
        return new PointF(offset.x, offset.y); // copy to avoid mutability issues.
    }

    public void setOffset(@Nonnull PointF offset) {
        Preconditions.checkNotNull(offset, "offset cannot be null.");
        this.offset = new PointF(offset.x, offset.y); // copy to avoid mutability issues.
    }

    @Nonnull
    public View getView() {
        return view;
    }

    public boolean isCloseOnTouch() {
        return closeOnTouch;
    }

    // PopupCoordinator reads this flag at touch time, so a change also applies to a popup that is
    // already open.
    public void setCloseOnTouch(boolean closeOnTouch) {
        this.closeOnTouch = closeOnTouch;
    }

    // PopupCoordinator finds popups to close through this method, so an equal but distinct popup
    // with the same view, point, offset and flag matches as well.
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Popup popup = (Popup) o;

        if (closeOnTouch != popup.closeOnTouch) {
            return false;
        }
        if (!view.equals(popup.view)) {
            return false;
        }
        if (!geoPoint.equals(popup.geoPoint)) {
            return false;
        }
        return offset.equals(popup.offset);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, using the usual multiplier of 31, so
        // equal popups get equal hashes.
        int result = view.hashCode();
        result = 31 * result + geoPoint.hashCode();
        result = 31 * result + offset.hashCode();
        result = 31 * result + (closeOnTouch ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Popup{" +
               "closeOnTouch=" + closeOnTouch +
               ", view=" + view +
               ", geoPoint=" + geoPoint +
               ", offset=" + offset +
               '}';
    }
}
