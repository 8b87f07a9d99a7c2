/*
 * Adds traffic-incident symbol layers to a Mapbox style and registers their icon images.
 * createResources must run first: it loads six drawables, adds them to the style under random UUID
 * ids and keeps the ids. createLayers then writes those ids into each layer's icon image, and
 * destroyResources later removes them. createLayers builds seven layers for each severity 0 to 4:
 * one per known incident type and one catch-all, using the incident image, for every other type.
 * Icons grow as severity rises.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.belronor.mapsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TrafficIncidentLayerGroupFiller implements LayerGroupFiller, MapboxResourceHandler {

    /**
     * Type and severity values are matched as strings in the layer filters.
     */
    private static final String TYPE_KEY = "type";
    private static final String CONSTRUCTOR_TYPE = "1";
    private static final String EVENT_TYPE = "2";
    private static final String FLOW_TYPE = "3";
    private static final String INCIDENT_TYPE = "4";
    private static final String ROAD_WEATHER_TYPE = "5";
    private static final String POLICE_TYPE = "6";

    private static final String SEVERITY_KEY = "severity";

    private static final int MODERATE_SEVERITY = 2;

    /**
     * Icon size changes by 0.1 for each severity step away from MODERATE_SEVERITY.
     */
    private static final float SEVERITY_SCALE_STEP = 0.1f;
    private static final int MAX_SEVERITY = 4;

    private String constructionImageId;
    private String eventImageId;
    private String flowImageId;
    private String incidentImageId;
    private String weatherIconId;
    private String policeIconId;

    private final Context context;

    public TrafficIncidentLayerGroupFiller(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws; a random UUID names each image so
     * the ids do not clash with other images in the style.
     */
    private static String addImageToMapbox(Style style, Context context, @DrawableRes int drawableId) {
        Bitmap image = ((BitmapDrawable) ContextCompat.getDrawable(context, drawableId)).getBitmap();
        String imageId = UUID.randomUUID().toString();
        style.addImage(imageId, image);
        return imageId;
    }

    /**
     * When types is true the type filter is negated, so the layer matches features whose type is
     * none of typeValues. Icon size is 1 + (severity - 2) * 0.1, so severity 0 gives 0.8 and
     * severity 4 gives 1.2.
     */
    private Layer createLayer(String imageId, String sourceName, int severity, boolean types,
                                    String... typeValues) {

        SymbolLayer layer = new SymbolLayer(UUID.randomUUID().toString(), sourceName);
        layer.setProperties(
                PropertyFactory.iconImage(imageId),
                PropertyFactory.iconSize(1f + (severity - MODERATE_SEVERITY) * SEVERITY_SCALE_STEP),
                PropertyFactory.iconAllowOverlap(true));
        Expression typeFilter;
        Expression[] typeExpressions = new Expression[typeValues.length];
        for (int i = 0; i < typeValues.length; i++) {
            typeExpressions[i] = Expression.eq(Expression.get(TYPE_KEY), typeValues[i]);
        }
        typeFilter = Expression.any(typeExpressions);
        if (types)
            typeFilter = Expression.not(typeFilter);

        Expression severityFilter;
        // The top severity matches everything not equal to "0" through "3", so "4", higher values
        // and features with no severity all land in these layers.
        if (severity == MAX_SEVERITY) {
            Expression[] severityExpressions = new Expression[MAX_SEVERITY];
            for (int i = 0; i < MAX_SEVERITY; i++) {
                severityExpressions[i] = Expression.not(Expression.eq(Expression.get(SEVERITY_KEY), String.valueOf(i)));
            }
            severityFilter = Expression.all(severityExpressions);
        } else {
            severityFilter = Expression.eq(Expression.get(SEVERITY_KEY), String.valueOf(severity));
        }
        layer.setFilter(Expression.all(typeFilter, severityFilter));

        layer.setSourceLayer("source-layer");

        return layer;
    }

    @Override
    public List<Layer> createLayers(String sourceName, int minZoom, int fadeInTime) {
        // Produces 35 layers, 5 severities times 7, and 20 is only the initial capacity; layers
        // are added in ascending severity, so higher-severity icons come later in the list.
        List<Layer> layers = new ArrayList<>(20);

        for (int i = 0; i <= MAX_SEVERITY; ++i) {
            layers.add(createLayer(constructionImageId, sourceName, i, false,
                    CONSTRUCTOR_TYPE));
            layers.add(createLayer(eventImageId, sourceName, i, false,
                    EVENT_TYPE));
            layers.add(createLayer(flowImageId, sourceName, i, false,
                    FLOW_TYPE));
            layers.add(createLayer(incidentImageId, sourceName, i, false,
                    INCIDENT_TYPE));
            layers.add(createLayer(weatherIconId, sourceName, i, false,
                    ROAD_WEATHER_TYPE));
            layers.add(createLayer(policeIconId, sourceName, i, false,
                    POLICE_TYPE));
            // Catch-all for types outside "1" to "6", drawn with the incident image.
            layers.add(createLayer(incidentImageId, sourceName, i, true,
                    CONSTRUCTOR_TYPE,
                    EVENT_TYPE,
                    FLOW_TYPE,
                    INCIDENT_TYPE,
                    ROAD_WEATHER_TYPE,
                    POLICE_TYPE));
        }

        return layers;
    }

    @Override
    public void createResources(Style style) {
        constructionImageId = addImageToMapbox(style, context, R.drawable.map_traffic_con);

        eventImageId = addImageToMapbox(style, context, R.drawable.map_traffic_event);

        flowImageId = addImageToMapbox(style, context, R.drawable.map_traffic_flow);

        incidentImageId = addImageToMapbox(style, context, R.drawable.map_traffic_incident);

        weatherIconId = addImageToMapbox(style, context, R.drawable.map_traffic_weather);

        policeIconId = addImageToMapbox(style, context, R.drawable.map_traffic_police);
    }

    @Override
    public void destroyResources(Style style) {
        style.removeImage(constructionImageId);
        style.removeImage(eventImageId);
        style.removeImage(flowImageId);
        style.removeImage(incidentImageId);
        style.removeImage(weatherIconId);
        style.removeImage(policeIconId);
    }
}
