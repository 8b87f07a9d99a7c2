/*
 * Turns point features into icon markers for a traffic layer, picking one of six icons by the
 * integer stored under the "type" property. Types 1, 2, 3, 5 and 6 each map to their own icon.
 * Type 4, a missing value and any other number all fall back to the incident icon. Every marker
 * allows overlap and collisions and uses a scale factor of 1.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.graphics.PointF;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.model.overlay.Overlay;
import com.belronor.mapsdk.R;

public class TrafficIncidentsStyler extends DefaultFeatureStyler {

    private static final float MAX_SCALE_FACTOR = 1.8f;
    private static final float MIN_SCALE_FACTOR = 0.6f;
    private static final float SEVERITY_SCALE_STEP = 0.2f;
    private static final int MODERATE_SEVERITY = 1;
    private static final String TYPE_KEY = "type";
    private static final String SEVERITY_KEY = "severity";
    /**
     * These type codes are matched against the "type" property. INCIDENT_TYPE also serves as the
     * fallback value passed to PropertiesUtil.getInt.
     */
    private static final int CONSTRUCTION_TYPE = 1;
    private static final int EVENT_TYPE = 2;
    private static final int FLOW_TYPE = 3;
    private static final int INCIDENT_TYPE = 4;
    private static final int ROAD_WEATHER_TYPE = 5;
    private static final int POLICE_TYPE = 6;


    private final Icon constructionIcon;
    private final Icon eventIcon;
    private final Icon flowIcon;
    private final Icon incidentIcon;
    private final Icon weatherIcon;
    private final Icon policeIcon;


    /**
     * Each icon is built once here, so every call to createOverlayForPoint reuses the same six
     * Icon instances.
     */
    public TrafficIncidentsStyler(final Context context) {
        super(context);
        constructionIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_con)).build();
        eventIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_event)).build();
        flowIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_flow)).build();
        incidentIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_incident)).build();
        weatherIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_weather)).build();
        policeIcon = new IconBuilder(LayerUtil.getDrawable(context, R.drawable.map_traffic_police)).build();
    }

    @Override
    protected Overlay createOverlayForPoint(final PointFeature feature) {
        Icon icon;
        // INCIDENT_TYPE is passed as the fallback, so a feature without a usable type ends up with
        // the incident icon.
        int type = PropertiesUtil.getInt(feature.getProperties(), TYPE_KEY, INCIDENT_TYPE);
        switch (type) {
            case CONSTRUCTION_TYPE:
                icon = constructionIcon;
                break;
            case EVENT_TYPE:
                icon = eventIcon;
                break;
            case FLOW_TYPE:
                icon = flowIcon;
                break;
            case ROAD_WEATHER_TYPE:
                icon = weatherIcon;
                break;
            case POLICE_TYPE:
                icon = policeIcon;
                break;
            // Incident and every unmatched code share this branch. For example, a type of 0 or 7
            // gets the incident icon.
            case INCIDENT_TYPE:
            default:
                icon = incidentIcon;
                break;
        }
        // The vertical offset is minus half the icon height and the x component stays 0. For
        // example, an icon 40 units tall gives an offset of (0, -20).
        float xOffset = -icon.getHeight() / 2.0f;
        return new IconMarkerBuilder()
                .setGeoPoint(feature.getGeoPoint())
                .setIcon(icon)
                .setOverlapAllowed(true)
                .setCollisionsAllowed(true)
                .setScaleFactor(1.0f)
                .setOffset(new PointF(0.0f, xOffset))
                .build();
    }
}
