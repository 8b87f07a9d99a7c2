/*
 * Turns one storm cell feature into a StormCellsFeatureComputed holding its projected track
 * geometry. compute reads speed in knots and direction from the properties and turns the direction
 * by 180 degrees. It then places arrow points at fixed distances and builds a 60-minute cone plus
 * 45-, 30- and 15-minute arcs. Each arc is the pair of points reached by travelling 20 degrees
 * either side of that direction for speed times the time span; the cone joins that pair back to
 * the storm location. Every arc and the cone pass through one shared date line adjuster before
 * becoming a Polyline.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.InternationalDateLineAdjuster;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.geom.cluster.Clusterable;
import com.weather.pangea.layer.overlay.FeatureComputer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.measurements.DistanceUnit;
import com.weather.pangea.util.measurements.SpeedUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StormCellsFeatureComputer implements FeatureComputer {
    // Storm property keys.
    private static final String DIRECTION_PROPERTY_KEY = "storm_dir";
    private static final String SPEED_PROPERTY_KEY = "storm_speed";

    /**
     * Half-width of the cone: the edges lie at direction - 20 and direction + 20, a 40-degree
     * spread.
     */
    private static final int CONE_ANGLE_OFFSET = 20;


    /**
     * The time spans in seconds are 3600, 2700, 1800 and 900.
     */
    private static final long SIXTY_MINUTES_AS_SECONDS = TimeUnit.MINUTES.toSeconds(60L);
    private static final long FORTY_FIVE_MINUTES_AS_SECONDS = TimeUnit.MINUTES.toSeconds(45L);
    private static final long THIRTY_MINUTES_AS_SECONDS = TimeUnit.MINUTES.toSeconds(30L);
    private static final long FIFTEEN_MINUTES_AS_SECONDS = TimeUnit.MINUTES.toSeconds(15L);

    /**
     * One adjuster instance is reused for every arc and cone this computer builds.
     */
    private final InternationalDateLineAdjuster dateLineAdjuster = new InternationalDateLineAdjuster();

    /** Distance of the storm direction arrow from the storm center: 140 nautical miles. */
    private static final double  ZOOM_LEVEL_4_ARROW_DISTANCE =
            DistanceUnit.NAUTICAL_MILE.toMeters(140.0);

    /** Distance of the storm direction arrow from the storm center: 70 nautical miles. */
    private static final double  ZOOM_LEVEL_5_ARROW_DISTANCE =
            DistanceUnit.NAUTICAL_MILE.toMeters(70.0);

    /** Distance of the storm direction arrow from the storm center: 35 nautical miles. */
    private static final double  ZOOM_LEVEL_6_ARROW_DISTANCE =
            DistanceUnit.NAUTICAL_MILE.toMeters(35.0);


    /**
     * Added to storm_dir before use; e.g. 45 becomes 225.
     */
    private static final int BEARING_ANGLE_OFFSET = 180;

    private Polyline createArc(LatLng stormLocation, double direction, double speed, long timespan) {
        List<LatLng> arcPoints = getArcPoints(stormLocation, direction, speed, timespan);
        List<LatLng> adjustedArcPoints = dateLineAdjuster.adjust(arcPoints);
        return new Polyline(adjustedArcPoints);
    }

    private Polyline createCone(LatLng stormLocation, double direction, double speed, long timespan) {
        List<LatLng> arcPoints = getArcPoints(stormLocation, direction, speed, timespan);
        List<LatLng> conePoints = new ArrayList<>(arcPoints.size() + 2);
        // Putting the storm location first and last closes the outline: center, left edge, right
        // edge, back to center.
        conePoints.add(stormLocation);
        conePoints.addAll(arcPoints);
        conePoints.add(stormLocation);

        List<LatLng> adjustedConePoints = dateLineAdjuster.adjust(conePoints);
        return new Polyline(adjustedConePoints);
    }

    private List<LatLng> getArcPoints(LatLng stormLocation, double direction, double speed, long timespan) {
        // Converts knots to m/s, then multiplies by seconds; e.g. 30 knots (about 15.43 m/s) over
        // 3600 s gives about 55,560 m.
        double distance = SpeedUnit.KNOTS.toMetersPerSecond(speed) * timespan;

        LatLng left = GisUtil.getDestination(stormLocation,
                direction - CONE_ANGLE_OFFSET, distance);
        LatLng right = GisUtil.getDestination(stormLocation,
                direction + CONE_ANGLE_OFFSET, distance);
        return Arrays.asList(left, right);
    }

    @Override
    public Object compute(Feature item) {
        StormCellsFeatureComputed computed = new StormCellsFeatureComputed();
        Map<String, Object> properties = item.getProperties();
        // A missing speed gives a distance of 0, so every arc point falls on the storm location.
        double speed = PropertiesUtil.getDouble(properties, SPEED_PROPERTY_KEY, 0.0);
        double direction = PropertiesUtil.getDouble(properties, DIRECTION_PROPERTY_KEY, 0.0);
        direction += BEARING_ANGLE_OFFSET;
        // The feature must be Clusterable, or the cast throws ClassCastException.
        LatLng stormLocation = ((Clusterable) item).getGeoPoint();
        computed.setBearing(direction);

        // Keys 5, 6 and 7 receive points 140, 70 and 35 nautical miles along the bearing.
        computed.setArrow(5,
                GisUtil.getDestination(stormLocation, direction, ZOOM_LEVEL_4_ARROW_DISTANCE));
        computed.setArrow(6,
                GisUtil.getDestination(stormLocation, direction, ZOOM_LEVEL_5_ARROW_DISTANCE));
        computed.setArrow(7,
                GisUtil.getDestination(stormLocation, direction, ZOOM_LEVEL_6_ARROW_DISTANCE));

        computed.setSixtyMinuteCone(createCone(stormLocation, direction, speed, SIXTY_MINUTES_AS_SECONDS));
        computed.setFortyFiveMinuteArc(createArc(stormLocation, direction, speed, FORTY_FIVE_MINUTES_AS_SECONDS));
        computed.setThirtyMinuteArc(createArc(stormLocation, direction, speed, THIRTY_MINUTES_AS_SECONDS));
        computed.setFifteenMinuteArc(createArc(stormLocation, direction, speed, FIFTEEN_MINUTES_AS_SECONDS));

        return computed;
    }
}
