/*
 * Draws each temperature point as a text marker over a background icon scaled to the overlay icon
 * size. The temp property is read as Fahrenheit and shown rounded to whole degrees, converted to
 * Celsius unless WSIStylerMeta.englishUnits is set. Features without a numeric temp get an empty
 * label, no icon and a scale of 1.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.TextStyleBuilder;
import com.weather.pangea.util.measurements.TemperatureUnit;
import com.belronor.mapsdk.R;

import java.util.ArrayList;
import java.util.Locale;

public class TemperaturePlotStyler extends DefaultFeatureStyler {

    private final Context context;
    private final int textSize;

    /**
     * Indexed by label length: index 0 holds null for empty text, and indexes 1 to 5 share one
     * icon; longer labels are clamped to the last entry.
     */
    private final ArrayList<Icon> icons = new ArrayList<>();
    private final double iconSizePx;

    public TemperaturePlotStyler(Context context) {
        super(context);
        this.context = context;
        final Resources res = context.getResources();
        // The cast truncates the dimension to whole pixels.
        textSize = (int) res.getDimension(R.dimen.map_temperature_text_size);

        Icon icon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_plot_50bg)).build();

        // icon by text length; empty text has no icon
        icons.add(null);
        icons.add(icon);
        icons.add(icon);
        icons.add(icon);
        icons.add(icon);
        icons.add(icon);

        iconSizePx = res.getDimension(R.dimen.map_overlay_icon_size);
    }

    private Icon getIcon(float scale) {
        IconBuilder iconBuilder = new IconBuilder(
            LayerUtil.getDrawable(context, R.drawable.map_plot_50bg)
        );
        int widthPx = Math.round(iconBuilder.getWidth() * scale);
        iconBuilder.setWidth(widthPx);
        return iconBuilder.build();
    }

    @Override
    protected Overlay createOverlayForPoint(PointFeature feature) {
        Object obj = feature.getProperties().get("temp");
        final int color = ContextCompat.getColor(context, R.color.map_plot_temperature);
        String temp = "";
        Icon icon = null;
        double iconScaleFactor = 1;
        if (obj instanceof Number) {
            double temperatureF = ((Number) obj).doubleValue();
            if (WSIStylerMeta.englishUnits)
                temp = String.format(Locale.US, "%.0f", temperatureF);
            else
                temp = String.format(Locale.US, "%.0f", TemperatureUnit.FAHRENHEIT.toCelsius(temperatureF));
            // A formatted number is never empty, so the index is at least 1 and icon is never null
            // here; "-12" has length 3 and takes index 3.
            icon = icons.get(Math.min(icons.size() - 1, temp.length()));
            // Scales by height: with iconSizePx 48 and a 32 px tall icon, the factor is 1.5.
            iconScaleFactor = iconSizePx * iconScaleFactor / icon.getHeight();
        }
        IconMarkerBuilder iconMarkerBuilder = new IconMarkerBuilder()
            .setScaleFactor((float)iconScaleFactor)
            .setGeoPoint(feature.getGeoPoint())
            .setText(temp)
            .setTextStyle(new TextStyleBuilder()
                .setColor(color)
                .setSize(textSize)
                .build());
        if (icon != null)
            iconMarkerBuilder.setIcon(icon);
        return iconMarkerBuilder.build();
    }
}
