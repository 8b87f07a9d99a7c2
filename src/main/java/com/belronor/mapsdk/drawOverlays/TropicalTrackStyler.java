/*
 * Styles the features of a tropical storm track: points become icon markers, polylines become
 * track lines, and polygons and multipolygons become filled cones. Each style call reads
 * WSIStylerMeta.isDarkMap and uses index 0 of the two-entry color and alpha arrays when the flag
 * is true, index 1 otherwise, so changing the flag affects overlays built afterwards. Point icons
 * come from two eight-entry tables built in the constructor. The stormFeatureType property picks
 * the table and WSIMapCalloutInfo.getTropicalIconIdx picks the entry. The property key and
 * position values are package-visible so TropicalTrackSorter can order features by them.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.MultiPolygonFeature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.feature.PolygonFeature;
import com.weather.pangea.model.feature.PolylineFeature;
import com.weather.pangea.model.overlay.FillStyleBuilder;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.MultiPolygonPathBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.PolygonPathBuilder;
import com.weather.pangea.model.overlay.PolylinePathBuilder;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.belronor.mapsdk.R;
import com.belronor.mapsdk.map.WSIMapCalloutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TropicalTrackStyler extends DefaultFeatureStyler {

    /**
     * This key holds a feature's storm role. createOverlayForPoint and TropicalTrackSorter both
     * match its value against the three position strings below.
     */
    static final String STORM_FEATURE_TYPE_KEY = "stormFeatureType";

    static final String HISTORY_POSITION = "HistoryPosition";
    static final String FORECAST_POSITION = "ForecastPosition";
    static final String CURRENT_POSITION = "CurrentPosition";

    /**
     * Only a polyline whose role equals this value gets the forecast track colors. Any other
     * value, including the UNKNOWN fallback, gets the observed colors.
     */
    private static final String PROJECTED_TRACK_FEATURE_TYPE = "ProjectedTrack";
    private static final String UNKNOWN = "unknown";

    /**
     * Each pair holds the dark-map color at index 0 and the other scheme's color at index 1.
     * CONE_ALPHA follows the same order.
     */
    private static final int[] CONE_FILL_COLOR = new int[]{-1769504, -14999782};
    private static final int[] CONE_STROKE_COLOR = new int[]{-1769504, -1769504};
    private static final int[] TRACK_PRED_COLOR = new int[]{-1769504, -11247534};
    private static final int[] TRACK_OBS_COLOR = new int[]{-8350595, -8350595};

    private static final float TRACK_OPACITY = 1.0f;
    private static final float[] CONE_ALPHA = new float[]{0.5f, 0.33f};
    private static final float STROKE_ALPHA = 1.0f;

    /**
     * These tables are indexed by the value from getTropicalIconIdx. The constructor adds eight
     * icons to each, so getIcon accepts indices 0 to 7, and each list grows past its initial
     * capacity of 2.
     */
    private final List<Icon> pastIcons = new ArrayList<>(2);
    private final List<Icon> futureIcons = new ArrayList<>(2);

    private final float trackWidth;
    private final float coneStrokeWidth;
    private final double iconSizeDp;

    public TropicalTrackStyler(final Context context) {
        super(context);

        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_green)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_yellow)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red1)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red2)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red3)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red4)).build());
        pastIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_hurricane_red5)).build());

        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_depression)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_tropical)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane1)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane2)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane3)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane4)).build());
        futureIcons.add(new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_trop_hurricane5)).build());

        // Resources.getDimension returns the value converted to pixels for the device's display
        // metrics, so both widths and the icon size are pixel values.
        trackWidth = context.getResources().getDimension(R.dimen.map_tropical_track_width);
        coneStrokeWidth = context.getResources().getDimension(R.dimen.map_tropical_cone_stroke_width);
        iconSizeDp = context.getResources().getDimension(R.dimen.map_overlay_icon_size);
    }

    /**
     * Returns the icon at the index derived from the feature properties, or null when that index
     * is negative or not below the table size. For example, an index of 8 with eight icons yields
     * null.
     */
    private Icon getIcon(final List<Icon> icons, final Map<String, Object> props) {
        Icon icon = null;
        int idx = WSIMapCalloutInfo.getTropicalIconIdx(props);
        if ((idx >= 0) && (idx < icons.size())) {
            icon = icons.get(idx);
        }
        return icon;
    }

    @Override
    protected Overlay createMultiPolygonPath(final MultiPolygonFeature feature) {
        // The flag is read on every call rather than cached, so the dark-map setting in effect
        // when the overlay is built decides its colors.
        int schemeIdx = (WSIStylerMeta.isDarkMap)?0:1;
        return new MultiPolygonPathBuilder()
                .setPolygons(feature.getPolygons())
                .setFillStyle(new FillStyleBuilder().setColor(CONE_FILL_COLOR[schemeIdx]).setOpacity(CONE_ALPHA[schemeIdx]).build())
                .setStrokeStyle(new StrokeStyleBuilder().setColor(CONE_STROKE_COLOR[schemeIdx]).setOpacity(STROKE_ALPHA).setWidth(coneStrokeWidth).build())
                .build();
    }

    @Override
    protected Overlay createOverlayForPoint(final PointFeature feature) {
        final Map<String, Object> props = feature.getProperties();
        final String stormFeatureType = PropertiesUtil.getString(props, STORM_FEATURE_TYPE_KEY, UNKNOWN);
        final List<Icon> iconTable;
        // Current and forecast positions share one table and history positions use the other. Any
        // other role is left to the inherited point styling.
        switch (stormFeatureType) {
            case CURRENT_POSITION:
            case FORECAST_POSITION:
                iconTable = futureIcons;
                break;
            case HISTORY_POSITION:
                iconTable = pastIcons;
                break;
            default:
                return super.createOverlayForPoint(feature);
        }

        final Icon icon = getIcon(iconTable, props);
        // An out-of-range index also falls back to the inherited point overlay instead of building
        // a marker with no icon.
        if (icon == null) {
            return super.createOverlayForPoint(feature);
        }

        // This scales the icon to the configured size. For example, an icon 96 units tall with a
        // 48-pixel target gives a scale of 0.5. Unlike the traffic markers, these markers disable
        // both overlap and collisions.
        double scale = iconSizeDp/icon.getHeight();
        return new IconMarkerBuilder()
                .setGeoPoint(feature.getGeoPoint()).setIcon(icon)
                .setScaleFactor((float) scale)
                .setOverlapAllowed(false)
                .setCollisionsAllowed(false)
                .build();
    }

    @Override
    protected Overlay createOverlayForPolyline(final PolylineFeature feature) {
        // This is true only when the role equals PROJECTED_TRACK_FEATURE_TYPE exactly, and the
        // match is case-sensitive.
        final boolean forecastTrack = PropertiesUtil.getString(feature.getProperties(),
                STORM_FEATURE_TYPE_KEY,
                UNKNOWN)
                .equals(PROJECTED_TRACK_FEATURE_TYPE);
        int schemeIdx = (WSIStylerMeta.isDarkMap)?0:1;

        // Both track kinds share TRACK_OPACITY and trackWidth. Only the color depends on
        // forecastTrack and the scheme index.
        return new PolylinePathBuilder()
                .setPolyLine(feature.getPolyline())
                .setStrokeStyle(new StrokeStyleBuilder()
                        .setColor(forecastTrack ? TRACK_PRED_COLOR[schemeIdx] : TRACK_OBS_COLOR[schemeIdx])
                        .setOpacity(TRACK_OPACITY)
                        .setWidth(trackWidth)
                        .build()
                )
                .build();
    }

    @Override
    protected Overlay createPolygonPath(final PolygonFeature feature) {
        // Uses the same fill and stroke as createMultiPolygonPath, so single-part and multi-part
        // cones look alike.
        int schemeIdx = (WSIStylerMeta.isDarkMap)?0:1;
        return new PolygonPathBuilder()
                .setPolygon(feature.getPolygon())
                .setFillStyle(new FillStyleBuilder()
                        .setColor(CONE_FILL_COLOR[schemeIdx]).setOpacity(CONE_ALPHA[schemeIdx])
                        .build())
                .setStrokeStyle(new StrokeStyleBuilder()
                        .setColor(CONE_STROKE_COLOR[schemeIdx]).setOpacity(STROKE_ALPHA).setWidth(coneStrokeWidth)
                        .build()
                )
                .build();
    }
}
