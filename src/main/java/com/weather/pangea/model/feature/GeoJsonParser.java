/*
 * Turns GeoJSON feature-collection text into Feature objects. The reader overload buffers the
 * whole input and hands it to the string overload, which walks the "features" array, runs
 * parseFeature on each entry and keeps the non-null results in input order. parseFeature gathers
 * the id, properties and times through functions fixed when the builder made the parser, then
 * builds the geometry through toLatLng, toLatLngs and toPolylines. Malformed structure throws
 * JSONException and stops the whole parse; only the cases where parseFeature returns null are
 * skipped.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.util.NullableFunction;
import com.weather.pangea.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Parses a GeoJSON feature collection into features: Point, MultiPoint, LineString,
 * MultiLineString, Polygon and MultiPolygon geometries. Features with another or no geometry, or
 * without an id, are skipped. A feature's properties become its properties, with the feature's
 * run time and validity (when the functions give them) added as "runTime" and "validForward".
 */
public class GeoJsonParser {

    private final NullableFunction<JSONObject, String> idFunction;
    @CheckForNull
    private final NullableFunction<JSONObject, Long> validTimeFunction;
    @CheckForNull
    private final NullableFunction<JSONObject, Long> validForwardFunction;
    @CheckForNull
    private final NullableFunction<JSONObject, Long> runTimeFunction;

    GeoJsonParser(GeoJsonParserBuilder builder) {
        // With no id function from the builder, the id is the feature's "id" member as text, or
        // null when it has none, which makes parseFeature skip the feature.
        this.idFunction = builder.getIdFunction() != null ? builder.getIdFunction()
                : json -> json.has("id") ? json.optString("id") : null;
        this.validTimeFunction = builder.getValidTimeFunction();
        this.validForwardFunction = builder.getValidForwardFunction();
        this.runTimeFunction = builder.getRunTimeFunction();
    }

    /**
     * A missing or non-array "features" member, or an entry that is not an object, throws
     * JSONException instead of being skipped.
     */
    public Collection<Feature> parseFeatures(String json) throws JSONException {
        JSONArray features = new JSONObject(json).getJSONArray("features");
        List<Feature> parsed = new ArrayList<>(features.length());
        for (int i = 0; i < features.length(); i++) {
            Feature feature = parseFeature(features.getJSONObject(i));
            if (feature != null) {
                parsed.add(feature);
            }
        }
        return parsed;
    }

    /**
     * Reads 8192 chars at a time until read returns -1, then parses the whole text; the reader is
     * not closed here, so the caller still owns it.
     */
    public Collection<Feature> parseFeatures(Reader reader) throws JSONException, IOException {
        StringBuilder json = new StringBuilder();
        BufferedReader buffered = new BufferedReader(reader);
        char[] chunk = new char[8192];
        for (int read = buffered.read(chunk); read != -1; read = buffered.read(chunk)) {
            json.append(chunk, 0, read);
        }
        return parseFeatures(json.toString());
    }

    @CheckForNull
    private Feature parseFeature(JSONObject json) throws JSONException {
        String id = idFunction.apply(json);
        JSONObject geometry = json.optJSONObject("geometry");
        if (id == null || geometry == null) {
            return null;
        }
        JSONObject propertiesJson = json.optJSONObject("properties");
        Map<String, Object> properties = propertiesJson == null ? new HashMap<>()
                : JsonUtil.convertToMap(propertiesJson);
        // These keys are put after the JSON properties are copied, so a runTime or validForward
        // value from a function replaces one of the same name in the input.
        putIfGiven(properties, "runTime", runTimeFunction, json);
        putIfGiven(properties, "validForward", validForwardFunction, json);
        // The valid time goes to the feature's constructor, not into its properties.
        Long validTime = validTimeFunction == null ? null : validTimeFunction.apply(json);
        JSONArray coordinates = geometry.optJSONArray("coordinates");
        // A geometry without a coordinates array is skipped even when its type is one of those
        // handled below.
        if (coordinates == null) {
            return null;
        }
        // A geometry with no "type" throws JSONException here rather than being skipped.
        switch (geometry.getString("type")) {
            case "Point":
                return new PointFeature(id, toLatLng(coordinates), properties, validTime);
            case "MultiPoint":
                return new MultiPointFeature(id, toLatLngs(coordinates), properties, validTime);
            case "LineString":
                return new PolylineFeature(id, new Polyline(toLatLngs(coordinates)), properties, validTime);
            case "MultiLineString":
                return new MultiPolylineFeature(id, toPolylines(coordinates), properties, validTime);
            case "Polygon":
                return new PolygonFeature(id, new Polygon(toPolylines(coordinates)), properties, validTime);
            case "MultiPolygon":
                // Each member is one polygon's array of rings, one level of nesting deeper than
                // for Polygon.
                List<Polygon> polygons = new ArrayList<>(coordinates.length());
                for (int i = 0; i < coordinates.length(); i++) {
                    polygons.add(new Polygon(toPolylines(coordinates.getJSONArray(i))));
                }
                return new MultiPolygonFeature(id, polygons, properties, validTime);
            default:
                return null;
        }
    }

    private static void putIfGiven(Map<String, Object> properties, String key,
                                   @CheckForNull NullableFunction<JSONObject, Long> function, JSONObject json) {
        Long value = function == null ? null : function.apply(json);
        if (value != null) {
            properties.put(key, value);
        }
    }

    /**
     * GeoJSON positions are longitude first.
     */
    private static LatLng toLatLng(JSONArray position) throws JSONException {
        // Index 1 is taken as latitude and index 0 as longitude, so [-84.4, 33.7] gives latitude
        // 33.7 and longitude -84.4; any further value is ignored, and fewer than two values throws
        // JSONException.
        return LatLng.makeClipped(position.getDouble(1), position.getDouble(0));
    }

    private static List<LatLng> toLatLngs(JSONArray positions) throws JSONException {
        List<LatLng> points = new ArrayList<>(positions.length());
        for (int i = 0; i < positions.length(); i++) {
            points.add(toLatLng(positions.getJSONArray(i)));
        }
        return points;
    }

    /**
     * Each element must itself be an array of positions, and it becomes one polyline.
     */
    private static List<Polyline> toPolylines(JSONArray lines) throws JSONException {
        List<Polyline> polylines = new ArrayList<>(lines.length());
        for (int i = 0; i < lines.length(); i++) {
            polylines.add(new Polyline(toLatLngs(lines.getJSONArray(i))));
        }
        return polylines;
    }
}
