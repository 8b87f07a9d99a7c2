/*
 * Turns each feature into a map overlay: an overlay the feature already carries is returned as is,
 * and otherwise one is built from its geometry type with a shared blue look. Points and
 * multi-points become circle markers with a 5 dp radius, polylines become stroked paths, and
 * polygons become filled and stroked paths; each overlay built here is marked clickable. The
 * stroke style needs the Context to turn its 1 dp width into pixels, so it is built once per
 * instance, while the fill style is a shared static. The create methods are protected so
 * subclasses can replace single geometry types while keeping the dispatch in style.
 */
package com.weather.pangea.layer.overlay;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.MultiPointFeature;
import com.weather.pangea.model.feature.MultiPolygonFeature;
import com.weather.pangea.model.feature.MultiPolylineFeature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.feature.PolygonFeature;
import com.weather.pangea.model.feature.PolylineFeature;
import com.weather.pangea.model.overlay.CircleMarkerBuilder;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.FillStyleBuilder;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiCircleMarker;
import com.weather.pangea.model.overlay.MultiCircleMarkerBuilder;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.MultiPolygonPathBuilder;
import com.weather.pangea.model.overlay.MultiPolylinePath;
import com.weather.pangea.model.overlay.MultiPolylinePathBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolygonPathBuilder;
import com.weather.pangea.model.overlay.PolylinePath;
import com.weather.pangea.model.overlay.PolylinePathBuilder;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.util.measurements.Dp;

public class DefaultFeatureStyler implements FeatureStyler {
	
    /**
     * The fill is drawn at 0.2 opacity and strokes at full opacity, so shapes show a faint
     * interior with a solid outline.
     */
    private static final float FILL_OPACITY = 0.2f;
    private static final float STROKE_OPACITY = 1.0f;
    private static final int FILL_COLOR_RGB = Color.rgb(0, 0, 255);
    /**
     * Width in dp, converted to pixels with the context when the stroke style is built.
     */
    private static final int STROKE_WIDTH_DP = 1;
    /**
     * Static because, unlike the stroke style, it needs no Context.
     */
    private static final FillStyle DEFAULT_FILL_STYLE = new FillStyleBuilder().setColor(FILL_COLOR_RGB).setOpacity(FILL_OPACITY).build();
    /**
     * Radius in dp, converted to whole pixels each time a marker is built.
     */
    private static final int DEFAULT_CIRCLE_RADIUS_DP = 5;
    private static final int STROKE_COLOR = Color.rgb(0, 0, 255);

    private final Context context;
    private final StrokeStyle defaultStrokeStyle;

    public DefaultFeatureStyler(Context context) {
        this.context = context;
        // Built after context is assigned, because the width conversion reads the context.
        this.defaultStrokeStyle = createDefaultStrokeStyle();
    }

    private StrokeStyle createDefaultStrokeStyle() {
        return new StrokeStyleBuilder().setColor(STROKE_COLOR).setWidth(Dp.toPixel(STROKE_WIDTH_DP, context)).setOpacity(STROKE_OPACITY).build();
    }

    @Override
    public Overlay style(Feature feature, ScreenBounds bounds) {
        // An overlay already attached to the feature wins over every default, so features that
        // carry their own overlay keep it untouched.
        Overlay overlay = feature.getOverlay();
        if (overlay != null) {
            return overlay;
        }
        // The type checks run in this order, and the first match decides the overlay; a feature
        // that matches none reaches the exception below.
        if (feature instanceof PointFeature) {
            PointFeature theFeature = (PointFeature)feature;
            return createOverlayForPoint(theFeature);
        }

        if (feature instanceof MultiPointFeature) {
            MultiPointFeature theFeature = (MultiPointFeature)feature;
            return createOverlayForMultiPoint(theFeature);
        }

        if (feature instanceof PolylineFeature) {
            PolylineFeature theFeature = (PolylineFeature)feature;
            return createOverlayForPolyline(theFeature);
        } 

        if (feature instanceof MultiPolylineFeature) { 
            MultiPolylineFeature theFeature = (MultiPolylineFeature)feature;
            return createOverlayForMultiLine(theFeature);
        }

        if (feature instanceof PolygonFeature) {
            PolygonFeature theFeature = (PolygonFeature)feature;
            return createPolygonPath(theFeature);
        }

        if (feature instanceof MultiPolygonFeature) {
            MultiPolygonFeature theFeature = (MultiPolygonFeature)feature;
            return createMultiPolygonPath(theFeature);
        }

        // Unknown feature types fail with the class's simple name in the message instead of
        // yielding no overlay.
        throw new IllegalArgumentException("Feature of unknown type passed to styler: " + feature.getClass().getSimpleName());
    }

    /**
     * Creates an overlay for a point.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createOverlayForPoint(PointFeature feature) {
        // The int cast truncates the converted radius, so for example 12.75 pixels becomes 12.
        Marker marker =  new CircleMarkerBuilder().setRadius((int) Dp.toPixel(DEFAULT_CIRCLE_RADIUS_DP, context))
                .setFillStyle(DEFAULT_FILL_STYLE)
                .setStrokeStyle(defaultStrokeStyle)
                .setGeoPoint(feature.getGeoPoint())
                .build();

        // Only overlays built here are made clickable; an overlay returned from the feature itself
        // keeps its own setting.
        marker.setClickable(true);
        return marker;
    }

    /**
     * Creates an overlay for a multi point.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createOverlayForMultiPoint(MultiPointFeature feature) {
        // Uses the same radius and styles as a single point, but all of the feature's points go
        // into one overlay.
        MultiCircleMarker marker = new MultiCircleMarkerBuilder().setRadius((int) Dp.toPixel(DEFAULT_CIRCLE_RADIUS_DP, context))
                .setFillStyle(DEFAULT_FILL_STYLE)
                .setStrokeStyle(defaultStrokeStyle)
                .setGeoPoints(feature.getPoints())
                .build();

        marker.setClickable(true);
        return marker;
    }

    /**
     * Creates an overlay for a polyline.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createOverlayForPolyline(PolylineFeature feature) {
        // Polylines get only the stroke, since an open line has no area to fill.
        PolylinePath polylinePath = new PolylinePathBuilder().setPolyLine(feature.getPolyline())
                .setStrokeStyle(defaultStrokeStyle)
                .build();

        polylinePath.setClickable(true);
        return polylinePath;
    }

    /**
     * Creates an overlay for a multi polyline.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createOverlayForMultiLine(MultiPolylineFeature feature) {
        // All lines of the feature share one path overlay and the default stroke.
        MultiPolylinePath multiPolylinePath = new MultiPolylinePathBuilder().setPolylines(feature.getPolylines())
                .setStrokeStyle(defaultStrokeStyle)
                .build();

        multiPolylinePath.setClickable(true);
        return multiPolylinePath;
    }

    /**
     * Creates an overlay for a multi polygon.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createMultiPolygonPath(MultiPolygonFeature feature) {
        // Polygons, unlike lines, get both the translucent fill and the stroke, with all polygons
        // of the feature in one overlay.
        MultiPolygonPath multiPolygonPath = new MultiPolygonPathBuilder().setPolygons(feature.getPolygons())
                .setFillStyle(DEFAULT_FILL_STYLE)
                .setStrokeStyle(defaultStrokeStyle)
                .build();
        
        multiPolygonPath.setClickable(true);
        return multiPolygonPath;
    }

    /**
     * Creates an overlay for a polygon.  Subclasses can override to  create other types of overlay
     */
    protected Overlay createPolygonPath(PolygonFeature feature) {
        // Uses the same fill and stroke as multi-polygons, for a single polygon.
        PolygonPath polygonPath = new PolygonPathBuilder().setPolygon(feature.getPolygon())
                .setFillStyle(DEFAULT_FILL_STYLE)
                .setStrokeStyle(defaultStrokeStyle)
                .build();

        polygonPath.setClickable(true);
        return polygonPath;
    }
}
