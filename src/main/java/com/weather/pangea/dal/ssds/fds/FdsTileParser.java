/*
 * Parses downloaded FDS tile data as GeoJSON features. The constructor sets up one GeoJsonParser
 * with four callbacks that read each feature's id, valid time, forward validity and run time. Both
 * parse overloads return a single-element list holding every feature and ignore the download
 * parameters. Feature JSON without a field yields a null from its callback and a log message
 * instead of an error, while malformed GeoJSON as a whole becomes a ValidationException.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.GeoJsonParser;
import com.weather.pangea.model.feature.GeoJsonParserBuilder;
import com.weather.pangea.util.NullableFunction;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FdsTileParser implements TileParser<Collection<Feature>> {
    private static final String ID_KEY = "id";
    private static final String PROPERTIES_KEY = "properties";
    private static final String VALIDITY_KEY = "validity";
    private static final String VALID_TIME_KEY = "validTime";
    private static final String FORECAST_TIME_KEY = "forecastTime";
    private static final String TAG = "FdsTileParser";

    private final GeoJsonParser geoJsonParser;

    public FdsTileParser() {
        // Features with a "forecastTime" property are forecasts. For them, "forecastTime" is the
        // valid time and "validTime" is read as the run time. Other features use "validTime" as
        // the valid time and have no run time.
        this.geoJsonParser = new GeoJsonParserBuilder()
                .setIdFunction(new IdFunction())
                .setValidTimeFunction(new ValidTimeFunction())
                .setValidForwardFunction(new ValidityFunction())
                .setRunTimeFunction(new RunTimeFunction())
                .build();
    }

    @Override
    public List<Collection<Feature>> parse(byte[] data, List<TileDownloadParameters> downloadParameters) throws ValidationException {
        try {
            // The raw bytes are always decoded as UTF-8 before parsing.
            return Collections.singletonList(geoJsonParser.parseFeatures(new String(data, Charset.forName("UTF-8"))));
        } catch (JSONException e) {
            throw new ValidationException("Failed to parse features", e);
        }
    }

    @Override
    public List<Collection<Feature>> parse(ResponseBody body, List<TileDownloadParameters> downloadParameters) throws ValidationException, IOException {
        try {
            // Reads the body as a character stream instead of loading it as bytes first. I/O
            // errors pass through as IOException.
            return Collections.singletonList(geoJsonParser.parseFeatures(body.charStream()));
        } catch (JSONException e) {
            throw new ValidationException("Failed to parse features", e);
        }
    }

    /**
     * Reads "properties.validity" as the feature's forward validity. The value is null when either
     * level is missing.
     */
    private static class ValidityFunction implements NullableFunction<JSONObject, Long> {
        @CheckForNull
        @Override
        public Long apply(JSONObject json) {
            try {
                return json.getJSONObject(PROPERTIES_KEY).getLong(VALIDITY_KEY);
            } catch (JSONException e) {
                LogUtil.d(TAG, "Feature from FDS did not contain a validity. Message %s", e.getMessage());
                return null;
            }
        }
    }

    /**
     * A run time exists only for forecast features. Example: properties with forecastTime 2000 and
     * validTime 1000 give run time 1000, and properties with only validTime give null. A forecast
     * feature lacking "validTime" also gives null.
     */
    private static class RunTimeFunction implements NullableFunction<JSONObject, Long> {
        @CheckForNull
        @Override
        public Long apply(JSONObject json) {
            try {
                JSONObject properties = json.getJSONObject(PROPERTIES_KEY);
                return properties.has(FORECAST_TIME_KEY) ? properties.getLong(VALID_TIME_KEY) : null;
            } catch (JSONException e) {
                LogUtil.d(TAG, "Feature from FDS contained a forecast time and not a validTime. Message %s", e.getMessage());
                return null;
            }
        }
    }

    private static class ValidTimeFunction implements NullableFunction<JSONObject, Long> {
        @CheckForNull
        @Override
        public Long apply(JSONObject json) {
            try {
                JSONObject properties = json.getJSONObject(PROPERTIES_KEY);
                // "forecastTime" takes priority when present, so a forecast feature's valid time
                // is its forecast time and not its "validTime" value.
                String validTimeKey = properties.has(FORECAST_TIME_KEY) ? FORECAST_TIME_KEY : VALID_TIME_KEY;
                return properties.getLong(validTimeKey);
            } catch (JSONException e) {
                LogUtil.d(TAG, "Feature from FDS did not contain a valid time. Message %s", e.getMessage());
                return null;
            }
        }
    }

    /**
     * A missing top-level "id" gives null and is logged at warning level, whereas the other
     * missing fields are only logged at debug level.
     */
    private static class IdFunction implements NullableFunction<JSONObject, String> {
        @CheckForNull
        @Override
        public String apply(JSONObject json) {
            try {
                return json.getString(ID_KEY);
            } catch (JSONException e) {
                LogUtil.w(TAG, "Feature from FDS did not contain an id. Message %s", e.getMessage());
                return null;
            }
        }
    }
}
