/*
 * A map feature is a mutable map of string keys to Serializable values, plus the key names and
 * unit constants the SDK uses to fill it. Equality and hashing read only the storm_id and
 * valid_time entries, so two features for the same storm at the same time compare equal even when
 * their other properties differ. Parceling writes the map as a count followed by key/value pairs.
 * The nested Creator rebuilds a plain TWCMapSDKFeature from that layout, and subclasses append
 * their own fields after it.
 */
package com.weather.mapsdk

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.LinkedHashMap

open class TWCMapSDKFeature(
    open var properties: MutableMap<String, Serializable> = mutableMapOf()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TWCMapSDKFeature) return false

        val thisStormId = properties[STORM_ID]
        val thisValidTime = properties[VALID_TIME]
        val otherStormId = other.properties[STORM_ID]
        val otherValidTime = other.properties[VALID_TIME]

        // Both entries must be present on both sides. When either is missing, two distinct
        // instances are never equal, even if their maps are otherwise identical.
        return thisStormId != null && thisValidTime != null &&
                otherStormId != null && otherValidTime != null &&
                thisStormId == otherStormId && thisValidTime == otherValidTime
    }

    override fun hashCode(): Int {
        val stormId = properties[STORM_ID]
        val validTime = properties[VALID_TIME]
        // Matches equals: features that compare equal share this hash, and features lacking either
        // key fall back to the identity hash, which fits the identity-only equality they get. For
        // example, a storm_id hash of 10 and a valid_time hash of 3 give 10 * 31 + 3 = 313.
        return if (stormId != null && validTime != null) {
            stormId.hashCode() * 31 + validTime.hashCode()
        } else {
            System.identityHashCode(this)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Writes the entry count, then each key as a string and each value through Java
        // serialization, in map iteration order; createFromParcel depends on this exact sequence.
        dest.writeInt(properties.size)
        properties.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeSerializable(value)
        }
    }

    class Creator : Parcelable.Creator<TWCMapSDKFeature> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): TWCMapSDKFeature {
            val size = source.readInt()
            // LinkedHashMap keeps the parcel's entry order. The cast to non-null types is
            // unchecked, so a null key or value read back is not rejected here.
            val properties = LinkedHashMap<String?, Serializable?>(size)
            repeat(size) {
                val key = source.readString()
                val value = source.readSerializable()
                properties[key] = value
            }
            // Always builds the base class, so a subclass must supply its own Creator to come back
            // as its own type.
            return TWCMapSDKFeature(properties as MutableMap<String, Serializable>)
        }

        override fun newArray(size: Int): Array<TWCMapSDKFeature?> = arrayOfNulls(size)
    }

    companion object {
        const val FEATURE_TYPE: String = "feature_type"
        const val ALERT_COLOR: String = "alert_color"
        const val LATITUDE: String = "latitude"
        const val LONGITUDE: String = "longitude"
        const val LOCATION: String = "location"
        const val ID: String = "id"
        const val TRACK_POINT_TYPE: String = "track_point_type"
        const val TORNADO_POTENTIAL: String = "tornado_potential"
        const val WIND_POTENTIAL: String = "wind_potential"
        const val HAIL_POTENTIAL: String = "hail_potential"
        const val OVERALL_POTENTIAL: String = "overall_potential"
        const val TRACK_NAME: String = "track_name"
        const val TRACK_POINT_SUB_TYPE: String = "track_point_sub_type"
        const val EFFECTIVE_TIME_LOCAL: String = "effective_time_local"
        const val END_TIME_LOCAL: String = "end_time_local"
        const val TRACK_POINT: String = "track_point"
        const val STATUS: String = "status"
        const val DETAILS: String = "details"
        const val TORNADO_POTENTIAL_COLOR: String = "tornado_potential_color"
        const val OVERALL_POTENTIAL_COLOR: String = "overall_potential_color"
        const val WIND_POTENTIAL_COLOR: String = "wind_potential_color"
        const val HAIL_POTENTIAL_COLOR: String = "hail_potential_color"
        const val PHENOMENA: String = "phenomena"
        const val MAGNITUDE: String = "magnitude"
        const val SIGNIFICANCE: String = "significance"
        const val COUNTRY_CODE: String = "country_code"
        const val IMPACT_TYPE: String = "impact_type"
        const val IMPACT_COLOR: String = "impact_color"
        const val DESCRIPTION: String = "description"
        const val CATEGORY: String = "category"
        const val DETAIL_KEY: String = "detail_key"
        const val END_TIME_LOCAL_TIMEZONE: String = "end_time_local_timezone"
        const val EFFECTIVE_TIME_LOCAL_TIMEZONE: String = "effective_time_local_timezone"
        const val EVENT_DESCRIPTION: String = "event_description"
        const val EVENT_DESCRIPTION_ES: String = "event_description_es"
        const val LAYER_ID: String = "layer_id"
        const val SITE_ID: String = "site_id"
        const val TRACK_POINT_FORECAST: String = "forecast"
        const val TRACK_POINT_OBSERVED: String = "observed"
        const val TRACK_POINT_DATETIME: String = "track_point_datetime"
        const val TRACK_POINT_LOCATION: String = "track_point_location"
        const val TRACK_POINT_DIR_CARDINAL: String = "track_point_dir_cardinal"
        const val TRACK_POINT_WIND_GUST: String = "track_point_wind_gust"
        const val TRACK_POINT_WIND_GUST_UNITS: String = "track_point_wind_gust_units"
        const val TRACK_POINT_MAX_WIND: String = "track_point_max_wind"
        const val TRACK_POINT_MAX_WIND_UNITS: String = "track_point_max_wind_units"
        const val TRACK_POINT_SPEED: String = "track_point_speed"
        const val TRACK_POINT_SPEED_UNITS: String = "track_point_speed_units"
        /**
         * TRACK_POINT_STORM_ID and STORM_ID hold the same string, so both address the single map
         * entry that equals and hashCode read.
         */
        const val TRACK_POINT_STORM_ID: String = "storm_id"
        const val STORM_ID: String = "storm_id"
        const val STORM_DIR: String = "storm_dir"
        const val STORM_SPEED: String = "storm_speed"
        const val STORM_SPEED_UNIT: String = "storm_speed_unit"
        const val STORM_TYPE: String = "storm_type"
        const val VALID_TIME: String = "valid_time"
        const val MAX_HAIL_SIZE: String = "max_hail_size"
        const val MAX_HAIL_SIZE_UNITS: String = "max_hail_size_units"
        const val SEVERE_HAIL_PROBABILITY: String = "severe_hail_probability"
        const val SEVERE_HAIL_PROBABILITY_UNIT: String = "severe_hail_probability_unit"
        const val HAIL_PROBABILITY: String = "hail_probability"
        const val HAIL_PROBABILITY_UNIT: String = "hail_probability_unit"
        const val PRECIP_RATE: String = "precip_rate"
        const val PRECIP_RATE_UNIT: String = "precip_rate_unit"
        const val FLOOD_POTENTIAL: String = "flood_potential"
        const val FLOOD_POTENTIAL_COLOR: String = "flood_potential_color"
        const val NAME: String = "name"
        const val MARKER_ID: String = "markerId"
        const val MARKER_LOCATION: String = "markerLocation"
        const val DESCRIPTION_LANGUAGE_CODE = "description_language_code"

        const val INCHES: String = "in"
        const val CM: String = "cm"
        /**
         * Multiply inches by this to get centimetres, e.g. 2 in * 2.54 = 5.08 cm.
         */
        const val INCHES_TO_CM: Float = 2.54f

        const val MM: String = "mm"
        /**
         * Multiply millimetres by this to get inches, e.g. 10 mm * 0.0393701 ≈ 0.394 in;
         * INCHES_TO_MM on the next line is the inverse factor, 25.4.
         */
        const val MM_TO_INCHES: Float = 0.0393701f
        const val INCHES_TO_MM: Float = 25.4f

        const val IN_PER_HR: String = "in/hr"
        const val MM_PER_HR: String = "mm/hr"

        const val MI_PER_HR: String = "mph"
        const val KM_PER_HR: String = "km/h"
        const val ME_PER_SE: String = "m/s"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TWCMapSDKFeature> = Creator()
    }
}
