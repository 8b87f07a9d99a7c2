/*
 * Turns each storm-cell point feature into a group of map overlays: a cell icon, direction arrows
 * at zooms 5, 6 and 7, and a cone with arcs from zoom 8 up. createOverlayForPoint picks the cell
 * icon, arrow icon and color from the storm_type bits through getRenderSettings, then adds the
 * cell marker. Only when the feature carries a StormCellsFeatureComputed does it ask that object
 * for the arrow end points, the bearing and the cone polylines. Sizes come from dimension
 * resources read once in the constructor, and the four per-type settings built there are shared by
 * every feature styled.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.geom.InternationalDateLineAdjuster;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.MultiPolylinePathBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.PolylinePath;
import com.weather.pangea.model.overlay.PolylinePathBuilder;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.belronor.mapsdk.R;
import com.belronor.mapsdk.log.MLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class StormCellsFeatureStyler extends DefaultFeatureStyler {

    /**
     * Initial capacity of the overlays list used in {@link #createOverlayForPoint}.
     */
    private static final int TOTAL_OVERLAY_COUNT = 6;

    /**
     * Zoom level to add an arrow at.
     */
    static final int ARROW_ZOOM_1 = 5;
    /**
     * Zoom level to add an arrow at.
     */
    static final int ARROW_ZOOM_2 = 6;
    /**
     * Zoom level to add an arrow at.
     */
    static final int ARROW_ZOOM_3 = 7;

    /**
     * Zoom level after which to start adding the cone.
     */
    private static final int MINIMUM_CONE_ZOOM = 8;

    /**
     * Line and cone colors for each storm type; each one is stored in a StormTypeRenderSettings
     * next to its icons.
     */
    private static final int TORNADIC_COLOR = Color.rgb(205, 6, 9);
    private static final int HAIL_COLOR = Color.rgb(1, 20, 151);
    private static final int HIGH_WINDS_COLOR = Color.rgb(238, 156, 32);
    //Green
    private static final int STRONG_COLOR = Color.rgb(5, 133, 35);

    private static final double DEGREES_IN_CIRCLE = 360.0;
    /**
     * Added to the compass bearing in getArrowHeadRotation, so a bearing of 0 becomes a rotation
     * of 270.
     */
    private static final double ARROW_HEAD_ROTATION_ANGLE_OFFSET = -90;

    /**
     * Built once in the constructor; getRenderSettings returns one of these four for every
     * feature, so all cells of a type share the same Icon objects.
     */
    private final StormTypeRenderSettings tornadicSettings;
    private final StormTypeRenderSettings hailSettings;
    private final StormTypeRenderSettings highWindsSettings;
    private final StormTypeRenderSettings strongSettings;

    /**
     * One adjuster is shared by every arrow line and adjusts each two-point segment for the
     * international date line before it is drawn.
     */
    private final InternationalDateLineAdjuster adjuster =
        new InternationalDateLineAdjuster();

    /**
     * Pixel sizes read from dimension resources: lineWidth strokes the arrow lines, coneWidth
     * strokes the cone, and iconSizePx sets the cell icon's target size.
     */
    private final float lineWidth;
    private final float iconSizePx;
    private final float coneWidth;

    public StormCellsFeatureStyler(Context context) {
        super(context);
        lineWidth = context.getResources().getDimension(R.dimen.map_stormcell_line_width);
        coneWidth = context.getResources().getDimension(R.dimen.map_stormcell_cone_width);
        iconSizePx = context.getResources().getDimension(R.dimen.map_overlay_icon_size);
        // Each storm type pairs a cell icon with an arrow-head icon and a color; the drawables are
        // loaded here once, not for each feature.
        tornadicSettings = new StormTypeRenderSettings(
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_tornadic)
            ).build(),
            new IconBuilder(
                LayerUtil.getDrawable(context,  R.drawable.map_stormcell_tornadic_arrow)
            ).build(),
            TORNADIC_COLOR
        );
        hailSettings = new StormTypeRenderSettings(
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_hail)
            ).build(),
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_hail_arrow)
            ).build(),
            HAIL_COLOR
        );
        highWindsSettings = new StormTypeRenderSettings(
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_highwinds)
            ).build(),
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_highwinds_arrow)
            ).build(),
            HIGH_WINDS_COLOR
        );
        strongSettings = new StormTypeRenderSettings(
            new IconBuilder(
                LayerUtil.getDrawable(context, R.drawable.map_stormcell_strong)
            ).build(),
            new IconBuilder(
                LayerUtil.getDrawable(context,R.drawable.map_stormcell_strong_arrow)
            ).build(),
            STRONG_COLOR
        );
    }

    /**
     * Adds a line from the cell point to this zoom's arrow point, plus a rotated arrow-head icon
     * at the end, with both limited to this single zoom value. If getArrow returns null, nothing
     * is added. Any exception is logged and skips only this zoom's arrow. Both overlays are added
     * only after both are built, so the pair goes in together or not at all.
     */
    private void addArrow(PointFeature feature, StormCellsFeatureComputed computed,
                          StormTypeRenderSettings settings, int zoom,
                          Collection<Overlay> overlays) {
        try {
            final LatLng arrowGeoPoint = computed.getArrow(zoom);
            if (arrowGeoPoint != null) {
                final PolylinePath polylinePath = new PolylinePathBuilder()
                    .setPolyLine(
                        new Polyline(adjuster.adjust(Arrays.asList(
                            new LatLng[]{feature.getGeoPoint(), arrowGeoPoint})))
                    )
                    .setStrokeStyle(
                        new StrokeStyleBuilder()
                            .setColor(settings.color)
                            .setOpacity(1.0f)
                            .setWidth(lineWidth)
                            .build()
                    )
                    .setMinimumZoom(zoom)
                    .setMaximumZoom(zoom)
                    .build();

                final IconMarker arrowMarker = ((IconMarkerBuilder) new IconMarkerBuilder()
                    .setGeoPoint(arrowGeoPoint)
                    .setIcon(settings.arrowIcon)
                    .setRotation(getArrowHeadRotation(computed.getBearing()))
                    .setMinimumZoom(zoom)
                    .setMaximumZoom(zoom))
                    .build();

                overlays.add(polylinePath);
                overlays.add(arrowMarker);
            }
        } catch (Exception e) {
            MLog.e.tagMsg(this, "Adding storm cell arrow exception ", e);
        }
    }

    /**
     * Draws the sixty-minute cone and the forty-five, thirty and fifteen minute arcs as one
     * multi-polyline with a shared stroke. It is visible from MINIMUM_CONE_ZOOM upward with no
     * maximum, starting one level above the last arrow zoom.
     */
    private void addCone(StormCellsFeatureComputed computed,
                         StormTypeRenderSettings settings,
                         Collection<Overlay> overlays) {

        final StrokeStyleBuilder strokeStyleBuilder = new StrokeStyleBuilder()
            .setOpacity(1.0f)
            .setColor(settings.color)
            .setWidth(coneWidth);

        List<Polyline> polylines = Arrays.asList(
            computed.getSixtyMinuteCone(),
            computed.getFortyFiveMinuteArc(),
            computed.getThirtyMinuteArc(),
            computed.getFifteenMinuteArc());

        overlays.add(new MultiPolylinePathBuilder()
            .setStrokeStyle(strokeStyleBuilder.build())
            .setPolylines(polylines)
            .setMinimumZoom(MINIMUM_CONE_ZOOM)
            .build());
    }

    /**
     * Places the cell icon on the feature's geometric center and scales it so its drawn width is
     * 1.2 times iconSizePx; for example, iconSizePx 48 and an icon 40 px wide give a scale of
     * 1.44.
     */
    private Overlay createCellMarker(Feature feature, StormTypeRenderSettings settings) {
        return new IconMarkerBuilder()
            .setIcon(settings.icon)
            .setGeoPoint(feature.getGeoCenter())
            .setScaleFactor((iconSizePx / settings.icon.getWidth()) * 1.2f)
            .build();
    }

    /**
     * Converts a compass bearing into an icon rotation in [0, 360) by subtracting 90 degrees. The
     * loop lifts negative values because Java's % keeps the sign of the dividend. Bearing 45 gives
     * -45 and then 315; bearing 400 gives 310, and the modulo keeps any result below 360.
     */
    private float getArrowHeadRotation(double compassAngle) {
        double angle = compassAngle + ARROW_HEAD_ROTATION_ANGLE_OFFSET;

        while (angle < 0) {
            angle += DEGREES_IN_CIRCLE;
        }

        return (float) (angle % DEGREES_IN_CIRCLE);
    }

    /**
     * Reads storm_type as a set of bits, defaulting to 0 when the property is absent, and checks
     * the bits in priority order. Any of 0x18 means tornadic, otherwise 0x04 means high winds,
     * otherwise the low two bits mean hail, and anything else is strong. So a value of 5 (0x04 |
     * 0x01) is styled as high winds, not hail.
     */
    private StormTypeRenderSettings getRenderSettings(PointFeature feature) {
        int stormType = PropertiesUtil.getInt(feature.getProperties(), "storm_type", 0);
        if ((stormType & 0x18) != 0) {
            return tornadicSettings;
        } else if ((stormType & 0x04) != 0) {
            return highWindsSettings;
        } else if ((stormType & 3) != 0) {
            return hailSettings;
        } else {
            return strongSettings;
        }
    }

    /**
     * Always returns a group whose first overlay is the cell marker. Arrows and the cone are added
     * only when the computed data is non-null; the cast throws ClassCastException for any other
     * computed type.
     */
    @Override
    protected Overlay createOverlayForPoint(PointFeature feature) {
        StormCellsFeatureComputed computed = (StormCellsFeatureComputed) feature.getComputed();
        StormTypeRenderSettings settings = getRenderSettings(feature);

        List<Overlay> overlays = new ArrayList<>(TOTAL_OVERLAY_COUNT);
        overlays.add(createCellMarker(feature, settings));

        if (computed != null) {
            addArrow(feature, computed, settings, ARROW_ZOOM_1, overlays);
            addArrow(feature, computed, settings, ARROW_ZOOM_2, overlays);
            addArrow(feature, computed, settings, ARROW_ZOOM_3, overlays);

            addCone(computed, settings, overlays);
        }

        return new OverlayGroup(overlays);
    }

    /**
     * Immutable bundle of one storm type's cell icon, arrow-head icon and stroke color.
     */
    private static final class StormTypeRenderSettings {
        final Icon icon;
        final Icon arrowIcon;
        final int color;

        StormTypeRenderSettings(Icon icon, Icon arrowIcon, int color) {
            this.icon = icon;
            this.arrowIcon = arrowIcon;
            this.color = color;
        }
    }
}
