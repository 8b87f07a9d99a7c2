/*
 * Styles a feature as three icon markers of different sizes stacked at its geographic center. On
 * every style call, exactly one of them is made visible according to the map zoom. The group is
 * built only when the feature has no overlay yet and is reused on later calls, so zooming only
 * changes opacities.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureStyler;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.belronor.mapsdk.R;

import java.util.Arrays;
import java.util.List;

public class WildFireStyler implements FeatureStyler {

    private final Icon largeIcon;
    private final Icon mediumIcon;
    private final Icon smallIcon;

    public WildFireStyler(final Context context) {
        largeIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_wild_fire_128_128))
                .build();
        mediumIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_wild_fire_64_64))
                .build();
        smallIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_wild_fire_32_32))
                .build();
    }

    /**
     * The list order is what style relies on: index 0 is large, 1 is medium and 2 is small.
     */
    private OverlayGroup createOverlay(final Feature wildFire) {
        final LatLng latLng = wildFire.getGeoCenter();

        IconMarker largeIconMarker = new IconMarkerBuilder()
                .setIcon(largeIcon)
                .setGeoPoint(latLng)
                .build();
        IconMarker mediumIconMarker = new IconMarkerBuilder()
                .setIcon(mediumIcon)
                .setGeoPoint(latLng)
                .build();
        IconMarker smallIconMarker = new IconMarkerBuilder()
                .setIcon(smallIcon)
                .setGeoPoint(latLng)
                .build();
        return new OverlayGroup(Arrays.asList((Overlay) largeIconMarker, mediumIconMarker, smallIconMarker));
    }

    /**
     * Both helpers cast to IconMarker, which holds for every entry that createOverlay puts in the
     * group.
     */
    private void hideImage(final Overlay overlay) {
        ((IconMarker) overlay).setOpacity(0f);
    }

    private void showImage(final Overlay overlay) {
        ((IconMarker) overlay).setOpacity(1f);
    }

    @Override
    public Overlay style(final Feature feature, final ScreenBounds screenBounds) {
        // A feature that already carries an overlay must hold the three-marker group from
        // createOverlay, because the cast and the get calls below assume it.
        OverlayGroup group = (OverlayGroup) feature.getOverlay();
        if (group == null) {
            group = createOverlay(feature);
        }
        final List<Overlay> overlays = group.getOverlays();
        final Overlay largeIconMarker = overlays.get(0);
        final Overlay mediumIconMarker = overlays.get(1);
        final Overlay smallIconMarker = overlays.get(2);
        // Zoom above 10 shows the large icon, below 5 the small one, and 5 through 10 inclusive
        // the medium one. For example, zoom 10 shows medium and zoom 11 shows large.
        if (screenBounds.getZoom() > 10) {
            showImage(largeIconMarker);
            hideImage(mediumIconMarker);
            hideImage(smallIconMarker);
        } else if (screenBounds.getZoom() < 5) {
            hideImage(largeIconMarker);
            hideImage(mediumIconMarker);
            showImage(smallIconMarker);
        } else {
            hideImage(largeIconMarker);
            showImage(mediumIconMarker);
            hideImage(smallIconMarker);
        }
        return group;
    }
}
