/*
 * Turns the tile server's series-info JSON into product info for each product in the given
 * metadata map, keyed by the same identifiers. For each product it builds new metadata (tile URL,
 * maximum zoom, coverage bounds) and collects valid times, converting seconds to milliseconds. A
 * missing or mistyped required field anywhere fails the whole parse as a ValidationException,
 * while an unreadable bounding box only falls back to the world.
 */
package com.weather.pangea.dal.ssds.tileserver;

import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the tile server's series info: under "seriesInfo", each product has a "series" list whose
 * entries carry a time slice "ts" (seconds) and, for forecasts, future slices "fts"; "maxZoom"
 * and the bounding box "bb" ("tl" and "br" corners, "lat"/"lng" as strings) describe its tiles.
 * Observations give one time per series; a forecast gives the future slices of its latest run.
 */
public class TileServerProductInfoParser implements ProductInfoParser {

    /**
     * The product key is appended to this prefix with no separator added; TileServerUrlBuilder
     * later moves URLs under the default root to its configured root.
     */
    private static final String TILE_URL = "https://api.weather.com/v3/TileServer/tile/";

    @Override
    public Map<ProductIdentifier, ProductInfo> parse(String jsonStr,
                                                     Map<ProductIdentifier, ProductMetaData> metaDataMap) throws ValidationException {
        Preconditions.checkNotNull(jsonStr, "Cannot parse null string");
        Preconditions.checkNotNull(metaDataMap, "metaDataMap cannot be null");
        try {
            final JSONObject rootObj = new JSONObject(jsonStr).getJSONObject("seriesInfo");
            final Map<ProductIdentifier, ProductInfo> productsInfo = new HashMap<>(metaDataMap.size());
            // Only products in the metadata map are read, so extra products in the JSON are
            // ignored; a requested product absent from the JSON makes getJSONObject throw, failing
            // the parse.
            for (ProductIdentifier product : metaDataMap.keySet()) {
                final String productKey = product.getProductKey().toString();
                final JSONObject productObj = rootObj.getJSONObject(productKey);
                final ProductMetaData metaData = new ProductMetaDataBuilder()
                        .setDataUrl(TILE_URL + productKey)
                        .setMaximumLevelOfDetail(productObj.getInt("maxZoom"))
                        .setCoverageBounds(getCoverageBounds(productObj))
                        .build();
                final List<Long> validTimes = new ArrayList<>();
                // Stays null when every slice is an observation, so such products get valid times
                // with no run time.
                Long runTime = null;
                final JSONArray series = productObj.getJSONArray("series");
                for (int i = 0; i < series.length(); i++) {
                    final JSONObject slice = series.getJSONObject(i);
                    final long time = TimeUnit.SECONDS.toMillis(slice.getLong("ts"));
                    // isNull is true both for a missing "fts" and for a JSON null, so either marks
                    // an observation slice whose time is appended as is.
                    if (slice.isNull("fts")) {
                        validTimes.add(time);
                    } else if (runTime == null || time > runTime) {
                        runTime = time;
                        // Clearing also drops observation times gathered from earlier slices, not
                        // only an older run's future slices.
                        validTimes.clear();
                        final JSONArray future = slice.getJSONArray("fts");
                        for (int j = 0; j < future.length(); j++) {
                            validTimes.add(TimeUnit.SECONDS.toMillis(future.getLong(j)));
                        }
                    }
                }
                productsInfo.put(product, new ProductInfoBuilder().setMetaData(metaData)
                        .setValidTimes(validTimes, runTime)
                        .build());
            }
            return productsInfo;
        } catch (JSONException ex) {
            // JSONException covers missing keys and wrong types as well as malformed text, so
            // callers see one exception type for all of them.
            throw new ValidationException("unable to parse json product data", ex);
        }
    }

    /**
     * The world when the box is missing or unreadable.
     */
    private LatLngBounds getCoverageBounds(JSONObject productObj) {
        // parseDouble throws NumberFormatException, an IllegalArgumentException, so non-numeric
        // coordinate strings also yield the world bounds.
        try {
            final JSONObject box = productObj.getJSONObject("bb");
            final JSONObject topLeft = box.getJSONObject("tl");
            final JSONObject bottomRight = box.getJSONObject("br");
            // Corners are paired as (top lat, right lng) and (bottom lat, left lng): tl (50, -10)
            // with br (40, 5) gives (50, 5) and (40, -10).
            return new LatLngBounds(
                    LatLng.makeClipped(Double.parseDouble(topLeft.getString("lat")), Double.parseDouble(bottomRight.getString("lng"))),
                    LatLng.makeClipped(Double.parseDouble(bottomRight.getString("lat")), Double.parseDouble(topLeft.getString("lng"))));
        } catch (JSONException | IllegalArgumentException ex) {
            return LatLngBounds.WORLD;
        }
    }
}
