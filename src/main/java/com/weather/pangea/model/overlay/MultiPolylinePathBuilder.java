/*
 * Collects polylines and a stroke style, then builds a MultiPolylinePath and gives it the zoom
 * range set through OverlayBuilder.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polyline;

import java.util.List;

/**
 * Builds a MultiPolylinePath; black one-pixel strokes unless set.
 */
public class MultiPolylinePathBuilder extends OverlayBuilder<MultiPolylinePath> {

    /**
     * Null until set; build does not check it.
     */
    private List<Polyline> polylines;

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    public MultiPolylinePathBuilder setPolylines(List<Polyline> polylines) {
        this.polylines = polylines;
        return this;
    }

    public MultiPolylinePathBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    @Override
    public MultiPolylinePath build() {
        // The zoom range is applied after construction because the path's constructor takes only
        // the geometry and the style.
        return withZoomRange(new MultiPolylinePath(polylines, strokeStyle));
    }
}
