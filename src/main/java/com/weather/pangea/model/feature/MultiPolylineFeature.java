/*
 * Holds the polylines of a multi-line feature and reports one bounding box that covers all of
 * them.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polyline;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature along several lines.
 */
public class MultiPolylineFeature extends Feature {

    private final List<Polyline> polylines;

    public MultiPolylineFeature(String id, List<Polyline> polylines, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.polylines = polylines;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    @Override
    public LatLngBounds getBounds() {
        // Starts from the first polyline's box, so the list must hold at least one polyline or
        // get(0) throws IndexOutOfBoundsException. The loop then folds each polyline's box in
        // through getUnion, the first one included.
        LatLngBounds bounds = polylines.get(0).getBounds();
        for (Polyline item : polylines) {
            bounds = bounds.getUnion(item.getBounds());
        }
        return bounds;
    }
}
