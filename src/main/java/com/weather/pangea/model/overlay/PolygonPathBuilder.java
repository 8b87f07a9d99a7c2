/*
 * Holds one polygon and its styles until build passes them to a new PolygonPath. It does not
 * extend OverlayBuilder, so the path keeps Overlay's default zoom range.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

/**
 * Builds a PolygonPath; black one-pixel strokes and black opaque fills unless set.
 */
public class PolygonPathBuilder {

    /**
     * Null until set; build does not check it.
     */
    private Polygon polygon;

    /**
     * The defaults come from FillStyleBuilder and StrokeStyleBuilder. They are made once per
     * builder and shared by every path it builds.
     */
    private FillStyle fillStyle = new FillStyleBuilder().build();

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    public PolygonPathBuilder setPolygon(Polygon polygon) {
        this.polygon = polygon;
        return this;
    }

    public PolygonPathBuilder setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
        return this;
    }

    public PolygonPathBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    public PolygonPath build() {
        return new PolygonPath(polygon, fillStyle, strokeStyle);
    }
}
