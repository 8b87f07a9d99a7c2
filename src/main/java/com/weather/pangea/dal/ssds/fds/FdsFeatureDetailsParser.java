package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.FeatureDetailsParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.util.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link FeatureDetailsParser} that can parse Feature Details response from FDS service.
 */
public class FdsFeatureDetailsParser implements FeatureDetailsParser {

    /**
     * Parses the given raw data as a Feature Details Response.
     *
     * @param rawData The raw data to parse
     * @return A Map representing the product details.
     */
    @Override
    public Map<String, Object> parse(String rawData) throws ValidationException {
        try {
            // The input must be a JSON object. Malformed text or a top-level array throws
            // JSONException, which is rethrown as ValidationException with the cause kept.
            JSONObject featureDetails = new JSONObject(rawData);
            return JsonUtil.convertToMap(featureDetails);
        } catch (JSONException e) {
            throw new ValidationException("unable to parse json product details", e);
        }
    }
}
