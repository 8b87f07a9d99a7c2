/*
 * Collects marker settings before creation, either through its public fields or through setters
 * that return the same instance for chaining. The defaults are full opacity, no rotation and an
 * empty position; icon and snippet stay null until set.
 */
package com.belronor.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;
import com.belronor.mapsdk.utils.WLatLng;
import com.belronor.mapsdk.utils.WxPreconditions;

public class WSIMarkerViewOptions {
    public float alpha = 1f;
    public Icon icon;
    public WLatLng position = WLatLng.empty();
    public float rotation = 0f;
    public String snippet;

    public WSIMarkerViewOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public Icon getIcon() {
        return icon;
    }

    public WLatLng getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }

    public String getSnippet() {
        return snippet;
    }

    public WSIMarkerViewOptions icon(Icon icon) {
        // Only the icon goes through WxPreconditions.checkNotNull. The other setters store
        // whatever they are given, null included.
        this.icon = WxPreconditions.checkNotNull(icon, "icon cannot be null");
        return this;
    }

    public WSIMarkerViewOptions position(WLatLng position) {
        this.position = position;
        return this;
    }

    public void rotation(float rotation) {
        this.rotation = rotation;
    }

    public WSIMarkerViewOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public WSIMarkerViewOptions title(String title) {
        return this;
    }
}
