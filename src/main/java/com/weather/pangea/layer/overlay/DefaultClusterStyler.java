/*
 * Turns a cluster of point features into one clickable circle marker at the cluster's point. The
 * marker is labelled with the cluster size as shortened by DefaultClusterTextFormatter. Pixel
 * sizes for the radius, text and stroke width are converted from dp once, in the constructor,
 * using the given Context. The stroke and text styles built there are then reused by every style
 * call.
 */
package com.weather.pangea.layer.overlay;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.CircleMarkerBuilder;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.FillStyleBuilder;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.model.overlay.TextStyleBuilder;
import com.weather.pangea.util.measurements.Dp;

/**
 * Default Cluster styler.
 *
 * Draws clusters with default styles.
 */

public class DefaultClusterStyler implements ClusterStyler {
    private static final int STROKE_COLOR = Color.BLUE;
    private static final float STROKE_OPACITY = 1f;
    private static final int FILL_COLOR = Color.BLUE;
    private static final float FILL_OPACITY = .5f;
    private static final int TEXT_COLOR = Color.WHITE;
    private static final int TEXT_STROKE_COLOR = Color.BLACK;
    private static final int TEXT_SIZE_DP = 12;
    private static final int STROKE_WIDTH_DP = 1;
    private static final int CIRCLE_RADIUS = 14;
    /**
     * Does not depend on the Context, so one instance is shared by all stylers, while stroke and
     * text styles are built per instance from pixel sizes.
     */
    private static final FillStyle DEFAULT_FILL_STYLE = new FillStyleBuilder()
            .setColor(FILL_COLOR)
            .setOpacity(FILL_OPACITY)
            .build();

    private final int radius;
    private final TextStyle textStyle;
    private final StrokeStyle strokeStyle;
    private final DefaultClusterTextFormatter formatter;

    /**
     * Package-private so a different formatter can be injected; the public constructor supplies
     * the default one.
     */
    DefaultClusterStyler(Context context,
                         DefaultClusterTextFormatter formatter) {
        Preconditions.checkNotNull(context, "Context can not be null");
        this.formatter = Preconditions.checkNotNull(formatter, "Formatter can not be null");

        // Casting to int drops any fraction of the pixel size, e.g. 31.5 becomes 31; the stroke
        // width stays a float.
        final int textSize = (int) Dp.toPixel(TEXT_SIZE_DP, context);
        final float strokeWidth = Dp.toPixel(STROKE_WIDTH_DP, context);
        radius = (int) Dp.toPixel(CIRCLE_RADIUS, context);

        textStyle = createTextStyle(textSize);
        strokeStyle = createStrokeStyle(strokeWidth);
    }

    public DefaultClusterStyler(Context context) {
        this(context, new DefaultClusterTextFormatter());
    }

    @Override
    public Overlay style(final Cluster<PointFeature> cluster, final ScreenBounds screenBounds) {
        final Marker marker = new CircleMarkerBuilder()
                .setGeoPoint(cluster.getGeoPoint())
                .setRadius(radius)
                .setFillStyle(DEFAULT_FILL_STYLE)
                .setStrokeStyle(strokeStyle)
                .setTextStyle(textStyle)
                .setText(formatter.format(cluster.size()))
                .build();
        // Set after build, on the marker each call creates.
        marker.setClickable(true);
        return marker;
    }

    private StrokeStyle createStrokeStyle(final float strokeWidth) {
        return new StrokeStyleBuilder()
                .setColor(STROKE_COLOR)
                .setWidth(strokeWidth)
                .setOpacity(STROKE_OPACITY)
                .build();
    }

    private TextStyle createTextStyle(int textSize) {
        return new TextStyleBuilder()
                .setSize(textSize)
                .setColor(TEXT_COLOR)
                .setHaloColor(TEXT_STROKE_COLOR)
                .build();

    }
}
