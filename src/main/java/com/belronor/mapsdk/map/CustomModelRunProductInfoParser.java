/*
 * Parses the TileServer series JSON into a ProductInfo for each product in the supplied metadata
 * map. Every product except grafRadarFcst is passed to the superclass parser one at a time. For
 * grafRadarFcst, each series' ts and fts values become run and valid times. The newest run whose
 * times, thinned to half-hour steps, keep at least MIN_NUMBER_OF_TIMESTAMPS entries is chosen; if
 * no run qualifies, the times of all series are merged instead. Metadata is built from the
 * product's maxZoom and bounding box.
 */
package com.belronor.mapsdk.map;

import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.dal.ssds.tileserver.TileServerProductInfoParser;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;
import com.belronor.mapsdk.utils.WxPreconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomModelRunProductInfoParser extends TileServerProductInfoParser {

    /**
     * Product key, compared case-insensitively in parse, that takes the custom series path; every
     * other key is handled by the superclass.
     */
    public static final String GRAF_RADAR_FCST = "grafRadarFcst";
    /**
     * A series can only be chosen as the latest when filterRequestTimes leaves at least this many
     * times.
     */
    public static final int MIN_NUMBER_OF_TIMESTAMPS = 49;

    /**
     * Under seriesInfo there is one object per product key, holding bb (tl and br corners, each
     * read with getString and parsed as a double), maxZoom and a series array whose entries carry
     * ts and fts in seconds.
     */
    private static final String ROOT_OBJ_KEY = "seriesInfo";
    private static final String BOUNDING_BOX_KEY = "bb";
    private static final String TOP_LEFT_BOX_POINT_KEY = "tl";
    private static final String BOTTOM_RIGHT_BOX_POINT_KEY = "br";
    private static final String LATITUDE_KEY = "lat";
    private static final String LONGITUDE_KEY = "lng";
    private static final String MAX_ZOOM_KEY = "maxZoom";
    private static final String SERIES_LIST_KEY = "series";
    private static final String FUTURE_TIME_SLICES_KEY = "fts";
    private static final String TIME_SLICE_KEY = "ts";
    private static final String TILE_PATH_SEG = "tile";

    /**
     * The address is built from a fixed TileServer base, the tile segment and the product key, so
     * it does not depend on the JSON.
     */
    private String generateDataUrl(ProductIdentifier product) {
        //noinspection SpellCheckingInspection
        return "https://api.weather.com/v3/TileServer/" + TILE_PATH_SEG + "/" + product.getProductKey();
    }

    private LatLngBounds getCoverageBounds(JSONObject productObj) {
        try {
            final JSONObject boundingBox = productObj.getJSONObject(BOUNDING_BOX_KEY);
            final JSONObject topLeftBox = boundingBox.getJSONObject(TOP_LEFT_BOX_POINT_KEY);
            final JSONObject bottomRightBox = boundingBox.getJSONObject(BOTTOM_RIGHT_BOX_POINT_KEY);

            // The top-left corner supplies the maximum latitude and minimum longitude; the
            // bottom-right corner supplies the minimum latitude and maximum longitude.
            final double maxLat = Double.parseDouble(topLeftBox.getString(LATITUDE_KEY));
            final double minLng = Double.parseDouble(topLeftBox.getString(LONGITUDE_KEY));
            final double minLat = Double.parseDouble(bottomRightBox.getString(LATITUDE_KEY));
            final double maxLng = Double.parseDouble(bottomRightBox.getString(LONGITUDE_KEY));

            final LatLng ne = getValidLatLng(maxLat, maxLng);
            final LatLng sw = getValidLatLng(minLat, minLng);

            // Only latitudes are compared, so a box with minLng greater than maxLng is still kept;
            // a box whose north edge lies below its south edge becomes WORLD.
            return (ne.getLatitude() >= sw.getLatitude()) ? new LatLngBounds(ne, sw) : LatLngBounds.WORLD;
        }

        catch (JSONException | NumberFormatException ex) {
            // A missing key or non-numeric text widens coverage to the whole world rather than
            // failing the parse.
            return LatLngBounds.WORLD;
        }
    }

    /**
     * Out-of-range coordinates are clipped by LatLng.makeClipped instead of rejected.
     */
    private LatLng getValidLatLng(double lat, double lng) {
        return LatLng.isValid(lat, lng) ? new LatLng(lat, lng) : LatLng.makeClipped(lat, lng);
    }

    /**
     * Empty input is a no-op. Because the parameter is a Collection, remove takes a boxed Long and
     * drops only one occurrence, so duplicates of the smallest value stay.
     */
    private void removeOldestTime(Collection<Long> seriesToClean) {
        if (seriesToClean.isEmpty()) {
            return;
        }

        // remove the oldest
        long oldest = Long.MAX_VALUE;
        for (long time : seriesToClean) {
            if (time < oldest) {
                oldest = time;
            }
        }

        seriesToClean.remove(oldest);
    }

    /**
     * Example, in minutes after now: for [60, 20, 10], the backward scan stops at index 2 (10).
     * That time is added and nextTime becomes 40. The second loop then skips 10 and 20, adds 60
     * and sets nextTime to 90, giving [10, 60]. An empty list is returned as the same object.
     */
    public List<Long> filterRequestTimes(List<Long> origTimes) {
        if (origTimes.isEmpty()) {
            return origTimes;
        }

        final List<Long> reducedTimes = new ArrayList<>(origTimes.size());

        // searching from the end, find the first time that is not before now
        final long nowTime = System.currentTimeMillis();
        int nownum;
        for (nownum = origTimes.size() - 1; nownum >= 0; --nownum) {
            final Long time = origTimes.get(nownum);
            if (time >= nowTime) {
                break;
            }
        }
        // 24 * 3600 * 1000 = 86,400,000 ms still fits in an int. The clock is read a second time
        // here.
        long last24Hours = System.currentTimeMillis() + (24 * 3600 * 1000);
        if (nownum < 0) {
            nownum = 0;             // no such time, start from the first
        }
        reducedTimes.add(origTimes.get(nownum));

        // now add one every half hour after that
        //
        long nextTime = origTimes.get(nownum) + (30 * 60 * 1000);
        // The loop restarts at nownum itself; that time is already added and lies below nextTime,
        // so it is skipped.
        for (; nownum >= 0; --nownum) {
            final Long time = origTimes.get(nownum);
            if (time < nextTime) {
                continue;
            }
            reducedTimes.add(time);
            // The first time beyond the limit is still added before the loop stops.
            if (time > last24Hours) {
                break;
            }
            nextTime = (30 * 60 * 1000) + time;
        }
        return reducedTimes;
    }

    /**
     * Returns null when no series has a run time together with enough filtered times.
     */
    @CheckForNull
    private TileServerProductTimes getLatestProductTimes(Iterable<TileServerProductTimes> timesList) {
        // iterate over all the series; choose the one with the latest primary time
        //
        TileServerProductTimes latestTimes = null;
        Long latestStamp = null;
        for (TileServerProductTimes times : timesList) {
            Long stamp = times.getRunTime();
            if (stamp != null) {
                if (latestStamp == null || (stamp.compareTo(latestStamp) > 0)) {
                    final List<Long> requestTimes = filterRequestTimes(times.getValidTimes());
                    // A skipped series does not update latestStamp, so a later series with an
                    // older run than it can still win. The stored series keeps the filtered times,
                    // not the originals.
                    if (requestTimes.size() < MIN_NUMBER_OF_TIMESTAMPS) {
                        continue;
                    }
                    latestStamp = times.getRunTime();
                    latestTimes = new TileServerProductTimes(latestStamp, requestTimes);
                }
            }
        }
        return latestTimes;
    }

    private ProductMetaData getMetaData(JSONObject productObj, ProductIdentifier product) throws ValidationException {
        WxPreconditions.checkNotNull(productObj, "productObj cannot be null");
        WxPreconditions.checkNotNull(product, "product cannot be null");
        try {
            final String dataUrl = generateDataUrl(product);
            final int maximumLoD = productObj.getInt(MAX_ZOOM_KEY);
            final LatLngBounds coverage = getCoverageBounds(productObj);
            return new ProductMetaDataBuilder().setDataUrl(dataUrl)
                    .setMaximumLevelOfDetail(maximumLoD)
                    .setCoverageBounds(coverage)
                    .build();
        }
        catch (JSONException ex) {
            throw new ValidationException("unable to parse json product metadata", ex);
        }
    }

    private TileServerProductTimes getProductTimes(JSONObject productObj) throws JSONException {
        // extract the time slice that is "now", and make that the "latest"
        final long now = TimeUnit.SECONDS.toMillis(productObj.getLong(TIME_SLICE_KEY));
        final Collection<Long> validTimes = new ArrayList<>();

        if (!productObj.isNull(FUTURE_TIME_SLICES_KEY)) {
            final JSONArray timeSlices = productObj.getJSONArray(FUTURE_TIME_SLICES_KEY);
            final int nTimes = timeSlices.length();
            for (int i = 0; i < nTimes; ++i) {
                validTimes.add(TimeUnit.SECONDS.toMillis(timeSlices.getLong(i)));
            }
        }

        // if we don't have any future times, then just add this one as the zero element
        Long runTime = now;
        // With no fts entries, ts becomes the only valid time and the run time is null.
        // getLatestProductTimes ignores such a series, so it counts only in the fallback merge.
        if (validTimes.isEmpty()) {
            validTimes.add(runTime);
            runTime = null;
        }

        return new TileServerProductTimes(runTime, validTimes);
    }

    private List<TileServerProductTimes> getTimesList(JSONObject productObj) throws ValidationException {
        WxPreconditions.checkNotNull(productObj, "productObj cannot be null");
        try {
            // A missing or null series entry gives an empty list, which getTimesToUse turns into
            // empty times with a null run time.
            if (productObj.isNull(SERIES_LIST_KEY)) {
                return Collections.emptyList();
            }

            final JSONArray seriesArray = productObj.getJSONArray(SERIES_LIST_KEY);
            final List<TileServerProductTimes> seriesList = new ArrayList<>();
            for (int i = 0, len = seriesArray.length(); i < len; i++) {
                seriesList.add(getProductTimes(seriesArray.getJSONObject(i)));
            }

            return seriesList;
        }
        catch (JSONException ex) {
            throw new ValidationException("unable to parse json product series data", ex);
        }
    }

    private TileServerProductTimes getTimesToUse(Iterable<TileServerProductTimes> timesList) {
        // get the latest series
        final TileServerProductTimes latestTimes = getLatestProductTimes(timesList);
        if (latestTimes != null) {
            return latestTimes;
        }

        // no latest series - merge all available and create a series with no current time
        final List<Long> validTimes = new ArrayList<>();
        for (TileServerProductTimes times : timesList) {
            validTimes.addAll(times.getValidTimes());
        }

        removeOldestTime(validTimes);
        return new TileServerProductTimes(null, validTimes);
    }

    @Override
    public Map<ProductIdentifier, ProductInfo> parse(String jsonStr,
                                                     Map<ProductIdentifier, ProductMetaData> metaDataMap) throws ValidationException {
        WxPreconditions.checkNotNull(jsonStr, "Cannot parse null string");
        WxPreconditions.checkNotNull(metaDataMap, "metaDataMap cannot be null");
        try {
            // get the root object of this data
            final JSONObject rootObj = new JSONObject(jsonStr).getJSONObject(ROOT_OBJ_KEY);
            final Map<ProductIdentifier, ProductInfo> productsInfo = new HashMap<>(metaDataMap.size());

            // for each product, get the series info and metadata
            for (Map.Entry<ProductIdentifier, ProductMetaData> i : metaDataMap.entrySet()) {
                ProductIdentifier product = i.getKey();
                String productKey = product.getProductKey().toString();

                // for all but the model run, use standard processing
                //
                if (!productKey.equalsIgnoreCase(GRAF_RADAR_FCST)) {
                    // Each such product makes the superclass parse the whole jsonStr again with a
                    // one-entry map, and the results are merged into productsInfo.
                    productsInfo.putAll(super.parse(jsonStr, Collections.singletonMap(product, i.getValue())));
                    continue;
                }

                // custom merge for the model run
                //
                JSONObject productObj = rootObj.getJSONObject(productKey);
                List<TileServerProductTimes> timesList = getTimesList(productObj);
                TileServerProductTimes times = getTimesToUse(timesList);
                ProductMetaData metaData = getMetaData(productObj, product);
                // The run time is null when the fallback merge was used.
                productsInfo.put(product, new ProductInfoBuilder().setMetaData(metaData)
                        .setValidTimes(times.getValidTimes(), times.getRunTime())
                        .build());
            }

            return productsInfo;
        }
        catch (JSONException ex) {
            // Any JSON error aborts the whole parse, so no partial map is returned.
            throw new ValidationException("unable to parse json product data", ex);
        }
    }
}
