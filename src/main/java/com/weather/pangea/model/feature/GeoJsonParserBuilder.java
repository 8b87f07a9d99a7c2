/*
 * Collects up to four optional functions that pull an id, a valid time, a valid-forward value and
 * a run time out of a feature's JSON object, then hands the builder itself to a new GeoJsonParser.
 * The setters chain and may be called in any order, and a later call to the same setter replaces
 * the earlier function.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.util.NullableFunction;

import org.json.JSONObject;

import javax.annotation.CheckForNull;

/**
 * Builder for {@link GeoJsonParser}: the functions read a feature's id and times from its JSON.
 * Without an id function the feature's "id" member is used; without a valid time function
 * features have no valid time.
 */
public class GeoJsonParserBuilder {

    /**
     * Null until setIdFunction is called. Each function field here stays null unless it is set,
     * and the matching getter returns that null as it is.
     */
    @CheckForNull
    private NullableFunction<JSONObject, String> idFunction;
    @CheckForNull
    private NullableFunction<JSONObject, Long> validTimeFunction;
    @CheckForNull
    private NullableFunction<JSONObject, Long> validForwardFunction;
    @CheckForNull
    private NullableFunction<JSONObject, Long> runTimeFunction;

    /**
     * Passing null clears a function that was set earlier, because the value is stored without a
     * check.
     */
    public GeoJsonParserBuilder setIdFunction(NullableFunction<JSONObject, String> idFunction) {
        this.idFunction = idFunction;
        return this;
    }

    public GeoJsonParserBuilder setValidTimeFunction(NullableFunction<JSONObject, Long> validTimeFunction) {
        this.validTimeFunction = validTimeFunction;
        return this;
    }

    public GeoJsonParserBuilder setValidForwardFunction(NullableFunction<JSONObject, Long> validForwardFunction) {
        this.validForwardFunction = validForwardFunction;
        return this;
    }

    public GeoJsonParserBuilder setRunTimeFunction(NullableFunction<JSONObject, Long> runTimeFunction) {
        this.runTimeFunction = runTimeFunction;
        return this;
    }

    /**
     * Package-private, so only code in this package, such as GeoJsonParser, reads the collected
     * functions.
     */
    @CheckForNull
    NullableFunction<JSONObject, String> getIdFunction() {
        return idFunction;
    }

    @CheckForNull
    NullableFunction<JSONObject, Long> getValidTimeFunction() {
        return validTimeFunction;
    }

    @CheckForNull
    NullableFunction<JSONObject, Long> getValidForwardFunction() {
        return validForwardFunction;
    }

    @CheckForNull
    NullableFunction<JSONObject, Long> getRunTimeFunction() {
        return runTimeFunction;
    }

    /**
     * The parser receives the builder itself rather than copies of its fields.
     */
    public GeoJsonParser build() {
        return new GeoJsonParser(this);
    }
}
