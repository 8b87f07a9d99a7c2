/*
 * Hit-tests GeoImages against a screen rectangle by projecting each image's geographic bounds to
 * screen pixels and checking overlap. Images whose opacity does not exceed a threshold are
 * skipped. One method returns the first match scanning from the end of the collection, the other
 * every match in collection order.
 */
package com.weather.pangea.mapbox.renderer.image;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.image.GeoImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Utility class for finding GeoImages on the map.
 */
final class MapboxGeoImageFinder {

    private MapboxGeoImageFinder() {
        // Do not instantiate.
    }

    static @CheckForNull GeoImage getGeoImageTouchedAt(MapboxMap map, Collection<GeoImage> images, RectF collisionBox, float opacity) {
        // Check the images in reverse order, starting with the last one.
        List<GeoImage> list = new ArrayList<>(images);
        // Reversed on a copy so the caller's collection is not reordered.
        Collections.reverse(list);
        for (GeoImage geoImage : list) {
            if (isGeoImageVisibleInRectF(map, geoImage, opacity, collisionBox)) {
                return geoImage;
            }
        }
        return null;
    }

    static List<GeoImage> getGeoImagesAtRectF(MapboxMap map, Iterable<GeoImage> images, RectF collisionBox, float opacity) {
        List<GeoImage> list = new ArrayList<>();
        for (GeoImage geoImage : images) {
            if (isGeoImageVisibleInRectF(map, geoImage, opacity, collisionBox)) {
                list.add(geoImage);
            }
        }
        return list;
    }

    private static boolean isGeoImageVisibleInRectF(MapboxMap map, GeoImage geoImage, float opacity, RectF collisionBox) {
        // The negated comparison passes an image only when its opacity is strictly above the
        // threshold; equal or NaN opacity is excluded.
        if (!(geoImage.getOpacity() > opacity)) {
            return false;
        }
        LatLngBounds bounds = geoImage.getBounds();
        Projection projection = map.getProjection();
        PointF ne = projection.toScreenLocation(new LatLng(bounds.getNorthEast().getLatitude(), bounds.getNorthEast().getLongitude()));
        PointF sw = projection.toScreenLocation(new LatLng(bounds.getSouthWest().getLatitude(), bounds.getSouthWest().getLongitude()));
        // Screen y grows downward, so the north-east corner gives the top and the south-west
        // corner the bottom; ne at (300, 100) and sw at (100, 250) give left 100, top 100, right
        // 300, bottom 250.
        RectF imageRect = new RectF(sw.x, ne.y, ne.x, sw.y);
        // RectF.intersects counts rectangles that only share an edge as not intersecting.
        return RectF.intersects(collisionBox, imageRect);
    }

}
