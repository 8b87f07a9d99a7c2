/*
 * Holds the polygons and styles for a MultiPolygonPath until build passes them to the constructor.
 * Each build call makes a new path that shares the same list. It does not extend OverlayBuilder,
 * so no zoom range is applied.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

import java.util.List;

/**
 * Builds a MultiPolygonPath; black one-pixel strokes and black opaque fills unless set.
 */
public class MultiPolygonPathBuilder {

    /**
     * Null until set; build does not check it.
     */
    private List<Polygon> polygons;

    /**
     * Each builder gets its own default style objects, made when the builder is created.
     */
    private FillStyle fillStyle = new FillStyleBuilder().build();

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    public MultiPolygonPathBuilder setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
        return this;
    }

    public MultiPolygonPathBuilder setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
        return this;
    }

    public MultiPolygonPathBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    public MultiPolygonPath build() {
        return new MultiPolygonPath(polygons, fillStyle, strokeStyle);
    }
}
