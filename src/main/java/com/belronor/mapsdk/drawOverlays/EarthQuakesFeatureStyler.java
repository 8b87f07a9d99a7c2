/*
 * Builds the four age icons once. For each point, its valid time gives an age that picks the icon,
 * and its magnitude gives a scale factor for the icon marker.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.belronor.mapsdk.R;

import java.util.concurrent.TimeUnit;

/**
 * Renders earthquakes with an icon chosen by the age of the quake,
 * scaled by its magnitude.
 *
 */
public class EarthQuakesFeatureStyler extends DefaultFeatureStyler {

    public static final String MAGNITUDE_PROPERTY = "mag";
    /**
     * Magnitude used when a point has no "mag" property.
     */
    private static final int DEFAULT_RADIUS = 2;
    private final Icon[] icons;
    private final double iconSizeDp;

    public EarthQuakesFeatureStyler(Context context) {
        super(context);
        icons = new Icon[4];

        icons[0] = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_earthquake0)).build();
        icons[1] = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_earthquake1)).build();
        icons[2] = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_earthquake2)).build();
        icons[3] = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_earthquake3)).build();

        // getDimension returns the dimension in pixels for the current display.
        iconSizeDp = context.getResources().getDimension(R.dimen.map_overlay_icon_size);
    }

    @Override
    protected Overlay createOverlayForPoint(PointFeature pointFeature) {

        double mag = PropertiesUtil.getDouble(pointFeature.getProperties(), MAGNITUDE_PROPERTY, DEFAULT_RADIUS);
        // A point without a valid time falls back to now, which gives age zero and icon 0; a valid
        // time in the future gives a negative age, which also lands on icon 0.
        long ageMS = System.currentTimeMillis() - FeatureUtil.getValidTime(pointFeature, System.currentTimeMillis());
        long ageHours = TimeUnit.MILLISECONDS.toHours(ageMS);

        //Icon index 0-3 based on age in hours, one step per 6 hours
        final double HOURS_PER_ICON = 6D;
        // For example, 14 hours gives 14 / 6 = 2.33, truncated to icons[2]; 30 hours gives 5,
        // which is capped at 3.
        Icon icon = icons[(int) Math.min(3, Math.max(0, ((double) ageHours / HOURS_PER_ICON)))];

        //Set the image size based on the magnitude
        double sizeFactor = 0.6 + mag / 8.0;
        // Dividing by the icon height makes the drawn height sizeFactor times the configured size:
        // magnitude 4 gives 1.1, so a 96-pixel icon with a 48-pixel size scales by 0.55.
        double finalSize = sizeFactor * iconSizeDp / icon.getHeight();

        return new IconMarkerBuilder()
                .setIcon(icon)
                .setScaleFactor((float) finalSize)
                .setGeoPoint(pointFeature.getGeoPoint())
                .build();
    }
}
