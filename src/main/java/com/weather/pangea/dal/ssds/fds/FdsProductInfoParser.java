/*
 * Turns a JSON product catalogue response into one ProductInfo per requested product identifier.
 * parse reads the shared subdomains, details URL and features URL once, then looks up each product
 * under "products" by its product key. Metadata passed in as FdsProductMetaData is reused; any
 * other kind is rebuilt from the product's "meta" block through FdsProductMetaDataBuilder. Each
 * product's "time" strings become RequestTime values, cut down to those from the newest run. Any
 * JSON error anywhere fails the whole parse as a ValidationException, except coverage bounds,
 * which fall back to the whole world.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.AdjustedLatLngBoundsBuilder;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.LatLngBoundsBuilder;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.TimeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FdsProductInfoParser implements ProductInfoParser {
    private static final String EAST_COORD_KEY = "e";
    private static final String NORTH_COORD_KEY = "n";
    private static final String SOUTH_COORD_KEY = "s";
    private static final String WEST_COORD_KEY = "w";
    private static final String DEFAULT_VALIDITY_KEY = "defaultValidity";
    private static final String FEATURES_URL_KEY = "featuresUrl";
    private static final String TIME_KEY = "time";
    private static final String TAG = "FdsProductInfoParser";
    private static final String PYRAMID_KEY = "pyramid";
    private static final String COVERAGE_KEY = "coverage";
    private static final String DETAILS_URL_KEY = "detailsUrl";
    private static final String META_KEY = "meta";
    private static final String SUBDOMAINS_KEY = "subdomains";
    private static final String PRODUCTS_KEY = "products";
    /**
     * Separates a time from its iteration number, as in "1500:2".
     */
    private static final String ITERATION_SPLIT_TOKEN = ":";
    /**
     * Separates a run time prefix from the rest of a time string, as in "1000/1500".
     */
    private static final String RUNTIME_SPLIT_TOKEN = "/";

    /**
     * The text to be replaced in the features URL that marks where the specific product key goes.
     */
    private static final String PRODUCT_KEY_REPLACE_TARGET = "{productKey}";

    /**
     * The result has exactly one entry per key of metaDataMap. A key missing from the response's
     * "products" object makes getJSONObject throw, so no partial map is ever returned.
     * ValidationException from time parsing passes straight out, because only JSONException is
     * caught here.
     */
    @Override
    public Map<ProductIdentifier, ProductInfo> parse(String jsonString, Map<ProductIdentifier, ProductMetaData> metaDataMap) throws ValidationException {
        Preconditions.checkNotNull(jsonString, "Cannot parse null string");
        Preconditions.checkNotNull(metaDataMap, "metaDataMap cannot be null");
        final Map<ProductIdentifier, ProductInfo> productIdentifierProductInfoMap = new HashMap<>(metaDataMap.size());

        try {
            JSONObject overallEdsResponse = new JSONObject(jsonString);
            // The subdomains and both URL templates are shared by every product, so they are read
            // once before the loop.
            final List<String> subdomains = getSubdomains(overallEdsResponse);
            String detailsUrl = getDetailsUrl(overallEdsResponse);
            String dataUrl = getDataUrl(overallEdsResponse);
            JSONObject productDataForKeys = overallEdsResponse.getJSONObject(PRODUCTS_KEY);

            for (Map.Entry<ProductIdentifier, ProductMetaData> entry : metaDataMap.entrySet()) {
                String productIdKey = entry.getKey().getProductKey().toString();
                // Product keys in the JSON are matched against the string form of each
                // identifier's product key.
                JSONObject eachProductResponse = productDataForKeys.getJSONObject(productIdKey);
                FdsProductMetaData productMetaData;
                // Existing FDS metadata is kept as is, so its URLs, pyramid and bounds are not
                // re-derived from this response. Only the times are refreshed from it.
                if (entry.getValue() instanceof FdsProductMetaData) {
                    productMetaData = (FdsProductMetaData) entry.getValue();
                }
                else {
                    productMetaData = createMetaData(subdomains, detailsUrl, dataUrl, productIdKey,
                            eachProductResponse);
                }
                ProductInfo productInfo = new ProductInfoBuilder()
                        .setMetaData(productMetaData)
                        .setRequestTimes(getProductTimes(eachProductResponse))
                        .build();
                productIdentifierProductInfoMap.put(entry.getKey(), productInfo);
            }
        }
        catch (JSONException e) {
            throw new ValidationException("unable to parse json product data", e);
        }

        return productIdentifierProductInfoMap;
    }

    /**
     * Both URL templates have every "{productKey}" replaced by this product's key. The pyramid and
     * default validity need a "meta" object and throw without one. Coverage bounds never throw.
     */
    private FdsProductMetaData createMetaData(List<String> subdomains, String detailsUrl, String dataUrl, CharSequence productKey, JSONObject productData) throws JSONException {
        return new FdsProductMetaDataBuilder()
                .setSubdomains(subdomains)
                .setPyramid(getProductPyramid(productData))
                .setDetailsUrl(detailsUrl.replace(PRODUCT_KEY_REPLACE_TARGET, productKey))
                .setDataUrl(dataUrl.replace(PRODUCT_KEY_REPLACE_TARGET, productKey))
                .setDefaultValidity(getProductDefaultValidity(productData))
                .setCoverageBounds(getCoverageBounds(productData))
                .build();
    }

    /**
     * Builds one bounds that takes in the corners of every coverage box. A missing "meta" or
     * "coverage" entry, or a non-numeric coordinate, is logged and yields LatLngBounds.WORLD
     * instead of failing the parse.
     */
    private LatLngBounds getCoverageBounds(JSONObject productJson) {
        try {
            JSONArray covBoundsArray = productJson.getJSONObject(META_KEY)
                    .getJSONArray(COVERAGE_KEY);
            int numCovBounds = covBoundsArray.length();
            //if anything goes wrong, fall back to LatLngBounds.WORLD
            LatLngBoundsBuilder llboBuilder = new AdjustedLatLngBoundsBuilder();
            for (int i = 0; i < numCovBounds; i++) {
                JSONObject coverageBound = covBoundsArray.getJSONObject(i);
                // Out-of-range coordinates are clipped rather than rejected, so an odd corner
                // still adds to the bounds.
                LatLng northEast = getValidLatLng(coverageBound.getDouble(NORTH_COORD_KEY),
                                                  coverageBound.getDouble(EAST_COORD_KEY));
                LatLng southWest = getValidLatLng(coverageBound.getDouble(SOUTH_COORD_KEY),
                                                  coverageBound.getDouble(WEST_COORD_KEY));

                /*
                 * One of the items on the coverage bounds had a North bound
                 * that was south of (i.e. less than) the South bound
                 * For now, just treat this as bogus, and display the whole world.
                 */
                if (northEast.getLatitude() < southWest.getLatitude()) {
                    return LatLngBounds.WORLD;
                }

                // include returns a builder, and the result is reassigned so each corner is kept.
                llboBuilder = llboBuilder.include(northEast).include(southWest);
            }
            return llboBuilder.build();
        }
        catch (JSONException | NumberFormatException e) {
            LogUtil.e(TAG, "unable to parse coverage bounds", e);
            return LatLngBounds.WORLD;
        }
    }

    /**
     * Valid pairs are used unchanged, and only invalid ones go through LatLng.makeClipped.
     */
    private LatLng getValidLatLng(final double latitude, final double longitude) {
        if (LatLng.isValid(latitude, longitude)) {
            return new LatLng(latitude, longitude);
        }
        return LatLng.makeClipped(latitude, longitude);
    }

    /**
     * Keeps only the times whose run time equals the largest run time seen. Example: run times 10,
     * 20, 20 and none give the two entries with 20. The entry without a run time is dropped. When
     * no entry has a run time, all entries are returned in response order.
     */
    private List<RequestTime> getProductTimes(JSONObject product) throws JSONException, ValidationException {
        JSONArray timeValues = product.getJSONArray(TIME_KEY);
        List<RequestTime> requestTimes = new ArrayList<>(timeValues.length());
        // null means no run time has been seen yet. It stays null only if every time lacks a run
        // time.
        Long maxRunTime = null;
        for (int i = 0; i < timeValues.length(); i++) {
            RequestTime requestTime = parseTime(timeValues.getString(i));
            if (requestTime.getRunTime() != null &&
                (maxRunTime == null || maxRunTime.compareTo(requestTime.getRunTime()) < 0)) {
                maxRunTime = requestTime.getRunTime();
            }
            requestTimes.add(requestTime);
        }

        if (maxRunTime == null) {
            return requestTimes;
        }

        // A second pass is needed because the maximum is only known after every entry has been
        // parsed.
        List<RequestTime> maxRunTimeRequestTimes = new ArrayList<>();
        for (RequestTime requestTime : requestTimes) {
            if (maxRunTime.equals(requestTime.getRunTime())) {
                maxRunTimeRequestTimes.add(requestTime);
            }
        }
        return maxRunTimeRequestTimes;
    }

    /**
     * A "/" splits off a leading run time. What follows is a range if it contains "-" and a single
     * valid time otherwise. Example: "1000/2000-3000:5" gives run time 1000, range 2000 to 3000
     * and iteration 5. A non-numeric part becomes a ValidationException.
     */
    private RequestTime parseTime(String timeString) throws ValidationException {
        try {
            String timePiece;
            Long runTime = null;
            if (timeString.contains(RUNTIME_SPLIT_TOKEN)) {
                String[] pieces = timeString.split(RUNTIME_SPLIT_TOKEN);
                // More than one "/" is rejected, since only one run time is allowed.
                if (pieces.length > 2) {
                    throw new ValidationException("Time had too many run times: " + timeString);
                }
                runTime = Long.valueOf(pieces[0]);
                timePiece = pieces[1];
            }
            else {
                timePiece = timeString;
            }

            return timePiece.contains("-") ? parseRange(timePiece, runTime) : parseValidTime(timePiece, runTime);
        }
        catch (NumberFormatException e) {
            throw new ValidationException("unable to parse time: " + timeString, e);
        }
    }

    /**
     * A range must carry an iteration: "start-end:iteration". "2000-3000" without ":" fails the
     * piece count, and a start later than its end is rejected. A start equal to the end is
     * accepted.
     */
    private RequestTime parseRange(String timeString, @Nullable Long runTime) throws ValidationException {
        String[] pieces = timeString.split(ITERATION_SPLIT_TOKEN);
        if (2 != pieces.length) {
            throw new ValidationException("Not enough pieces to parse times and iteration");
        }
        String[] rangePieces = pieces[0].split("-");
        if (2 != rangePieces.length) {
            throw new ValidationException("Not enough pieces to parse start-end times for time ranges");
        }
        long start = Long.parseLong(rangePieces[0]);
        long end = Long.parseLong(rangePieces[1]);
        if (start > end) {
            throw new ValidationException("Invalid time Range, start is after end: start=" + start + ", end=" + end);
        }
        long iteration = Long.parseLong(pieces[1]);
        return RequestTime.forRange(new TimeRange(start, end), runTime, iteration);
    }

    /**
     * The iteration is optional. "1500" gives time 1500 with a null iteration, and "1500:2" gives
     * iteration 2. Three or more ":"-separated pieces are rejected.
     */
    private RequestTime parseValidTime(String timeString, @Nullable Long runTime) throws ValidationException {
        String[] pieces = timeString.split(ITERATION_SPLIT_TOKEN);
        if (pieces.length < 1 || pieces.length > 2) {
            throw new ValidationException("Expected time with or without iteration: " + timeString);
        }
        return RequestTime.forTime(
                Long.parseLong(pieces[0]),
                runTime,
                pieces.length > 1 ? Long.parseLong(pieces[1]) : null);
    }

    /**
     * Returns -1 when the product has no "defaultValidity", the same value the builder starts
     * with. A missing "meta" object still throws.
     */
    private long getProductDefaultValidity(JSONObject product) throws JSONException {
        return product.getJSONObject(META_KEY)
                .optLong(DEFAULT_VALIDITY_KEY, -1l);
    }

    /**
     * The features URL serves as the data URL template.
     */
    private String getDataUrl(JSONObject edsResponse) throws JSONException {
        return edsResponse.getString(FEATURES_URL_KEY);
    }

    private String getDetailsUrl(JSONObject edsResponse) throws JSONException {
        return edsResponse.getString(DETAILS_URL_KEY);
    }

    private List<Integer> getProductPyramid(JSONObject product) throws JSONException {
        JSONArray jsonPyramid = product.getJSONObject(META_KEY).getJSONArray(PYRAMID_KEY);
        int pyramidSize = jsonPyramid.length();
        List<Integer> pyramid = new ArrayList<>(pyramidSize);
        for (int i = 0; i < pyramidSize; i++) {
            pyramid.add(jsonPyramid.getInt(i));
        }
        return pyramid;
    }

    /**
     * Subdomains keep the order of the JSON array. A missing "subdomains" array fails the whole
     * parse.
     */
    private List<String> getSubdomains(JSONObject edsResponse) throws JSONException {
        JSONArray subdomainsJsonArray = edsResponse.getJSONArray(SUBDOMAINS_KEY);
        List<String> subdomains = new ArrayList<>();

        //iterate through the json array and add to the subdomains collection
        for (int i = 0; i < subdomainsJsonArray.length(); i++) {
            subdomains.add(subdomainsJsonArray.getString(i));
        }

        return subdomains;
    }
}
