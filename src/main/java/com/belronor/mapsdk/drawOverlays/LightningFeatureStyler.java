/*
 * Draws each lightning point as a scaled icon marker whose opacity fades as the strike ages. The
 * icon and the target size are loaded once in the constructor and reused for every point.
 * createOverlayForPoint turns the feature's valid time into whole minutes, maps those minutes to
 * an opacity, and builds the marker.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.belronor.mapsdk.R;

import java.util.concurrent.TimeUnit;

public class LightningFeatureStyler extends DefaultFeatureStyler {
    private final Icon icon;
    private final double iconSizePx;

    public LightningFeatureStyler(Context context) {
        super(context);
        Drawable lightningDrawable = LayerUtil.getDrawable(context, R.drawable.map_lightning);
        this.icon = new IconBuilder(lightningDrawable).build();
        this.iconSizePx = context.getResources().getDimension(R.dimen.map_overlay_icon_size);
    }

    @NonNull
    @Override
    protected Overlay createOverlayForPoint(@NonNull PointFeature feature) {
        //Minutes since strike
        double minutesSinceStrike;
        // A feature with no valid time counts as a fresh strike and is drawn fully opaque.
        if(feature.getValidTime() == null) {
            minutesSinceStrike = 0.0;
        } else {
            long timeDeltaMs = System.currentTimeMillis() - feature.getValidTime();
            // toMinutes truncates, so 5 min 59 s counts as 5 and the strike stays fully opaque.
            minutesSinceStrike = TimeUnit.MILLISECONDS.toMinutes(timeDeltaMs);
        }


        //opacity value
        //  full opacity up to 5 minutes
        //  linear decay from .75 opacity to .25 from 5 minutes to 15 minutes
        //  hidden after 15 minutes
        float opacity;
        if(minutesSinceStrike > 15) {
            opacity = 0.0f;
        } else if(minutesSinceStrike > 5) {
            // E.g. 10 minutes gives 0.75 - 5/10*0.5 = 0.5, and 15 minutes gives 0.25.
            opacity = (float) (0.75 - (minutesSinceStrike - 5) / 10 * 0.5);
        } else {
            opacity = 1.0f;
        }

        // Scales the icon to 1.5 times the dimension resource; e.g. a 24 px dimension and a 48 px
        // tall icon give 0.75.
        double scaleFactor = iconSizePx * 1.5 / icon.getHeight();
        return new IconMarkerBuilder()
                .setIcon(icon)
                .setScaleFactor((float) scaleFactor)
                .setGeoPoint(feature.getGeoPoint())
                .setOpacity(Math.min(1.0f, Math.max(0.0f, opacity)))
                .build();
    }
}
