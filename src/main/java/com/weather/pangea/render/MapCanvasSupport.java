package com.weather.pangea.render;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Maps lat/lng to canvas pixels for the screen bounds. When the bounds cross the date line, west
 * is shifted by -360 so the screen spans one continuous longitude range.
 */
public class MapCanvasSupport {

    private final LatLngBounds screenBounds;

    /**
     * The projection that this canvas is drawn in
     */
    private final SphericalMercatorProjection projection;

    /**
     * The screen bounds minimum longitude (left point on screen), shifted by -360 when crossing the date line
     */
    private final double west;

    /**
     * The screen bounds maximum longitude (right point on screen)
     */
    private final double east;

    /**
     * Number of world copies to draw; 2 when the screen bounds cross the date line, otherwise 1
     */
    private final int numberOfWorlds;

    /**
     * A RectF representing the projected bounds of the screen
     */
    private final RectF projectedBounds;

    public MapCanvasSupport(@Nonnull LatLngBounds screenBounds,
                            @Nonnull SphericalMercatorProjection projection) {
        this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
        this.projection = Preconditions.checkNotNull(projection, "projection cannot be null");

        // Fetch normalized geo bounds on the screen
        LatLngBounds screenGeoBounds = screenBounds.getBounds();

        // Normalized minLon and maxLon for the screen.
        LatLng southWest = screenGeoBounds.getSouthWest();
        LatLng northEast = screenGeoBounds.getNorthEast();
        boolean screenBoundsCrossingDateLine = screenGeoBounds.isCrossingDateLine();
        // optionally adjust for being over the date line if need be
        double southWestLongitude = southWest.getLongitude();
        // For example, a screen from 170 to -170 gives west -190 and east -170.
        west = screenBoundsCrossingDateLine ? southWestLongitude - 360 : southWestLongitude;
        east = northEast.getLongitude();

        // then the numberOfWorlds is 2 or 1 based on if this is crossing the date line or not
        this.numberOfWorlds = screenBounds.getBounds().isCrossingDateLine() ? 2 : 1;

        // and finally calculate the screen bounds rect that can easily check to see if a point is on the screen
        PointF northEastPoint = new PointF();
        PointF southWestPoint = new PointF();
        projection.toPoint(northEast.getLatitude(), east, northEastPoint);
        projection.toPoint(southWest.getLatitude(), west, southWestPoint);
        // Top is the north y and bottom is the south y, since projected y grows southward, as the
        // height in getCanvasSize shows.
        this.projectedBounds = new RectF(southWestPoint.x, northEastPoint.y, northEastPoint.x, southWestPoint.y);
    }

    /**
     * Returns the projected width and height of the screen bounds, rounded to whole pixels.
     */
    public Point getCanvasSize() {
        // project the northeast corner of the screen
        LatLng gpNE = screenBounds.getNorthEast();
        PointF ne = projection.toPoint(gpNE);

        // project the southwest corner of the screen, using the adjusted west longitude
        LatLng gpSE = screenBounds.getSouthWest();
        PointF se = new PointF();
        projection.toPoint(gpSE.getLatitude(), west, se);

        // the x difference is the width and the y difference is the height
        float width = ne.x - se.x;
        float height = se.y - ne.y;

        return new Point(Math.round(width), Math.round(height));
    }

    /**
     * Use this method to configure how the canvas should interpret points drawn onto the canvas. It translates the canvas so that
     * the top left corner of the screen bounds is at the origin.
     *
     * @param canvas to configure
     */
    public void configureCanvasForProjection(Canvas canvas) {

        PointF point = new PointF();
        projection.toPoint(screenBounds.getNorthEast().getLatitude(), west, point);
        // After this call, projected coordinates can be drawn directly, and the point (north,
        // west) lands at the canvas origin.
        canvas.translate(-point.x, -point.y);
    }

    /**
     * Each world copy is drawn only if at least one vertex falls inside projectedBounds. A segment
     * that crosses the screen with both ends off-screen is not drawn.
     */
    public void addPolylineToPath(Path path, Iterable<LatLng> polyline) {

        // reuse this output point object
        PointF point = new PointF();

        // then calculate the offset that we should use if the polyline is crossing the date line and offset for that
        double offset = getOffset(polyline);

        // finally draw each line crossing the screen
        boolean isStarting;
        // Runs a second pass only when the screen crosses the date line. That pass is shifted back
        // by 360.
        for (int i = 0; i < numberOfWorlds; i++) {

            // holding the points so we can optionally draw them
            Collection<PointF> pointList = new ArrayList<>();

            // project all the points and check whether any of them is on the screen
            boolean isDrawable = false;
            for (LatLng latLng : polyline) {

                // adjust the longitude if needed by the offset we calculated above
                double longitude = latLng.getAdjustedLongitude() + offset;
                if (i == 1) {
                    // on the second pass, shift back one world to line up with the onscreen view.
                    longitude -= 360D;
                }

                // and project this point
                projection.toPoint(latLng.getLatitude(), longitude, point);
                // Copied because point is reused for every vertex.
                pointList.add(new PointF(point.x, point.y));

                // Check if this point is on-screen
                if (projectedBounds.contains(point.x, point.y)) {
                    isDrawable = true;
                }
            }

            // this polyline does not have any points that are visible on the screen for this screen bound
            // skip the drawing; the polyline isn't shown.
            if (!isDrawable) {
                continue;
            }

            // finally go through points in order and draw them
            isStarting = true;
            for (PointF p : pointList) {
                // Each world pass starts a new subpath with moveTo, so the two copies are never
                // joined.
                if (isStarting) {
                    path.moveTo(p.x, p.y);
                    isStarting = false;
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        }
    }

    /**
     * Returns 360, -360 or 0 and applies it to every point. The choice depends on whether any
     * point lies outside -180..180.
     */
    private double getOffset(Iterable<LatLng> coordinates) {
        // there are 3 cases that we might be in, based on where the camera is pointing
        if (west < -180) {
            // if we have a minLon that is less than -180 (e.g. -190) then
            // we are crossing the date line as we move left to right
            // and so we need to check if we have points that should have their coords changed
            // because the person expects them to be drawn in the view. to do this, we want to check if
            // there are points in negative range and if so add 360 to them so it moves from the -180 side to
            // on screen
            if (containsPointsBelowMinLongitude(coordinates)) {
                return 360;
            }
        } else if (west < 0) {
            // if minLon is less than 0 then we are between -180 & 180 but we are starting in the negative.
            // and so we want to check if we need to subtract 360 from points above 180.
            if (containsPointsAboveMaxLongitude(coordinates)) {
                return -360;
            }
        } else {
            // minLon >= 0 means that we are in the positive range, so we must adjust points that are below -180.
            if (containsPointsBelowMinLongitude(coordinates)) {
                return 360;
            }
        }
        return 0;
    }

    /**
     * Returns true at the first point below -180. An empty polyline gives false.
     */
    private boolean containsPointsBelowMinLongitude(Iterable<LatLng> coordinates) {
        for (LatLng latLng : coordinates) {
            if (latLng.getAdjustedLongitude() < -180) {
                return true;
            }
        }
        return false;
    }

    private boolean containsPointsAboveMaxLongitude(Iterable<LatLng> coordinates) {
        for (LatLng latLng : coordinates) {
            if (latLng.getAdjustedLongitude() > 180) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the longitude into [west - 180, east + 180]. For example, with west -190 and east
     * -170, longitude 175 exceeds 10 and becomes -185.
     */
    public PointF projectPoint(LatLng location) {
        double longitude = location.getLongitude();
        while (longitude < (west - 180)) {
            longitude += 360;
        }
        while (longitude > (east + 180)) {
            longitude -= 360;
        }
        PointF point = new PointF();
        projection.toPoint(location.getLatitude(), longitude, point);
        return point;
    }

    /**
     * A geographic test against the unshifted screen bounds. The RectF overload below tests
     * projected pixels.
     */
    public boolean isOnScreen(LatLngBounds bounds) {
        return screenBounds.intersects(bounds);
    }

    public boolean isOnScreen(RectF rect) {
        return RectF.intersects(projectedBounds, rect);
    }
}
