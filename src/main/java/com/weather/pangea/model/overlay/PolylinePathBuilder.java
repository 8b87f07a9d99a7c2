/*
 * Collects a polyline and a stroke style, then builds a PolylinePath carrying the zoom range set
 * through OverlayBuilder.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polyline;

/**
 * Builds a PolylinePath; black one-pixel strokes unless set.
 */
public class PolylinePathBuilder extends OverlayBuilder<PolylinePath> {

    /**
     * Null until set; build does not check it.
     */
    private Polyline polyline;

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    public PolylinePathBuilder setPolyLine(Polyline polyline) {
        this.polyline = polyline;
        return this;
    }

    public PolylinePathBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    @Override
    public PolylinePath build() {
        // The zoom range is set on the new path after construction, and the same path is returned.
        return withZoomRange(new PolylinePath(polyline, strokeStyle));
    }
}
