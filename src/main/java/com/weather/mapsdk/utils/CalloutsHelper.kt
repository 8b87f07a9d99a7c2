/*
 * Converts the raw property map of a tapped map feature into a flat map of serializable callout
 * fields. updateCalloutsData is the entry point. It reads the unit setting from shared
 * preferences, answers local radar features first, then branches on the layer name found after the
 * last underscore of the feature id. The private helpers coerce loosely typed numbers, bucket
 * impact scores into levels and colors, and turn bearings into localized compass names. The
 * caller's map is changed as a side effect: "id" is always removed, and unknown layers get a
 * "feature_type" entry written into it.
 */
package com.weather.mapsdk.utils

import android.content.Context
import com.weather.mapsdk.R
import com.weather.mapsdk.enums.TWCMapSDKUnits
import com.weather.mapsdk.models.radar.LocalRadarData
import java.io.Serializable
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

class CalloutsHelper {
    companion object {
        /**
         * Checks the bits in a fixed priority order, not in numeric order, so bit value 8 outranks
         * 16. For example 24 (bits 8 and 16) yields 5 and 6 (bits 4 and 2) yields 3. If none of
         * the low five bits is set the result is 0, and higher bits are ignored.
         */
        fun getStormCellType(stormType : Int): Int {
            var type :Int=0
            if ((stormType and 0b00001000) != 0) {
                type=5
            }else if ((stormType and 0b00010000) != 0) {
                type=4
            }else if ((stormType and 0b00000100) != 0) {
                type=3
            }else if ((stormType and 0b00000010) != 0){
                type=2
            }else if ((stormType and 0b00000001) != 0) {
                type=1
            }
            return type
        }
        /**
         * The layer comes from the id's last underscore segment, so "x_StormCells" selects the
         * StormCells branch. A missing id becomes the text "null", which falls to the else branch.
         */
        fun updateCalloutsData(context: Context, properties: MutableMap<String, Any?>):Map<String, Serializable?> {
            val id = properties["id"].toString()
            val layerName = id.substringAfterLast("_")
            val data: MutableMap<String, Serializable?> = mutableMapOf()
            // This removes "id" from the caller's own map, so the caller sees that entry gone
            // after the call.
            properties.remove("id")
            val sharedPreferences = context.getSharedPreferences("MAP_SETTINGS", Context.MODE_PRIVATE)
            // The stored TEMP_UNIT value drives every unit choice below, including speed, rain
            // rate and hail size. When nothing is stored it falls back to Imperial.
            val units=TWCMapSDKUnits.fromInt(sharedPreferences?.getInt("TEMP_UNIT", TWCMapSDKUnits.Imperial.value) ?: TWCMapSDKUnits.Imperial.value)

            // Local radar is checked before the layer switch, so a feature carrying LocalRadarData
            // returns this short callout whatever its id says.
            if (isLocalRadar(properties)) {
                val localRadarData = properties["LocalRadarLayer"] as LocalRadarData
                val location = mutableMapOf<String, Any?>()
                location["latitude"] = localRadarData.latitude
                location["longitude"] = localRadarData.longitude
                // The location is stored as the map's toString text, for example "{latitude=1.5,
                // longitude=2.5}", not as a nested map.
                data["location"] = location.toString()
                data["site_id"] = localRadarData.siteId
                data["status"] = localRadarData.status
                data["name"] = localRadarData.market?.name
                data["feature_type"] = "LocalRadarLayer"
                return data
            }
            when (layerName) {
                "Alerts Layer" -> {
                    data["effective_time_local_timezone"] =
                        properties["effectiveTimeLocalTimeZone"] as Serializable?
                    data["effective_time_local"] = properties["effectiveTimeLocal"] as Serializable?
                    data["country_code"] = properties["countryCode"].toString()
                    data["significance"] = properties["significance"].toString()
                    data["phenomena"] = properties["phenomena"].toString()
                    data["category"] = properties["category"].toString()
                    data["alert_color"] = properties["fillColor"].toString()
                    data["feature_type"] = "Alerts Layer"
                    data["detail_key"] = properties["detailKey"].toString()
                    data["event_description"] = properties["event_description"].toString()
                    data["event_description_es"] = properties["event_description_es"].toString()
                }

                "Earthquakes" -> {
                    val magnitud: Number = getNumber(properties, "mag", 0)
                    // Locale.US keeps a period as the decimal separator. For example a magnitude
                    // of 4.56 becomes "4.6".
                    data["magnitude"] = "%.1f".format(Locale.US, magnitud.toFloat())
                    // validTime must be present as a Long, because this cast throws for a missing
                    // or differently typed value.
                    data["valid_time"] = properties["validTime"] as Long
                    data["feature_type"] = "Earthquakes"
                }

                "StormCells" -> {
                    val direction = getNumber(properties, "storm_dir", 0).toInt()
                    // The bearing is turned by 180 degrees before it is named. For example 270
                    // becomes 90, and -200 becomes -20, which degreesToCardinal then moves to 340.
                    val adjustedDirection = (direction + 180) % 360
                    val storm_dir = degreesToCardinal(context, adjustedDirection.toDouble())
                    val storm_speed = getNumber(properties, "storm_speed", 0)
                    val precip_rate = getNumber(properties, "PR", 0)
                    val maxHailSize = getNumber(properties, "MH", 0)

                    // storm_type must be an Int bit field, because this cast throws otherwise.
                    data["storm_type"] = getStormCellType(properties["storm_type"] as Int)

                    data["storm_id"] = properties["storm_id"] as Serializable?

                    data["storm_dir"] = storm_dir

                    // Source speed is taken as m/s, rain rate as mm/hr and hail size as inches. In
                    // metric, hail is scaled by 25.4, so 1.0 in becomes "25.4" mm.
                    if (units == TWCMapSDKUnits.Metric) {
                            data["storm_speed"] = storm_speed.toDouble().roundToInt()
                            data["storm_speed_unit"] = "m/s"
                            data["precip_rate_unit"]="mm/hr"
                            data["precip_rate"] = "%.0f".format(Locale.US, precip_rate.toFloat())
                            data["max_hail_size"] = "%.1f".format(Locale.US, maxHailSize.toFloat() * 25.4f)
                            data["max_hail_size_units"]="mm"
                    } else {
                        // In imperial, speed goes through SpeedUnit to mph and is rounded. Rain
                        // rate is scaled from mm to inches, so 25.4 mm/hr becomes "1.0" in/hr.
                        data["storm_speed"] = SpeedUnit.METERS_PER_SECOND.toMilesPerHour(storm_speed.toDouble()).roundToInt()
                        data["storm_speed_unit"] = "mph"
                        data["precip_rate_unit"]="in/hr"
                        data["precip_rate"] = "%.1f".format(Locale.US, precip_rate.toFloat() * 0.0393701f)
                        data["max_hail_size"] = "%.1f".format(Locale.US, maxHailSize.toFloat())
                        data["max_hail_size_units"]="in"
                    }

                    // Each potential score is reduced by getImpactValues to a level from 0 to 3
                    // plus a hex color, stored as a pair of fields.
                    val floodPotential = getImpactValues(getNumber(properties, "FP", 0))
                    data["flood_potential"] = floodPotential["impact_type"]
                    data["flood_potential_color"] = floodPotential["impact_color"]

                    val hailPotential = getImpactValues(getNumber(properties, "HP", 0))
                    data["hail_potential"] = hailPotential["impact_type"]
                    data["hail_potential_color"] = hailPotential["impact_color"]

                    val windPotential = getImpactValues(getNumber(properties, "WP", 0))
                    data["wind_potential"] = windPotential["impact_type"]
                    data["wind_potential_color"] = windPotential["impact_color"]

                    val tornadoPotential = getImpactValues(getNumber(properties, "TP", 0))
                    data["tornado_potential"] = tornadoPotential["impact_type"]
                    data["tornado_potential_color"] = tornadoPotential["impact_color"]

                    val overallPotential = getImpactValues(getNumber(properties, "HS", 0))
                    data["overall_potential"] = overallPotential["impact_type"]
                    data["overall_potential_color"] = overallPotential["impact_color"]

                    data["valid_time"] = properties["validTime"] as Long

                    val ph = getNumber(properties, "PH", 0)
                    val ps = getNumber(properties, "PS", 0)
                    // Both probabilities are rounded to whole numbers. For example 37.6 becomes
                    // "38".
                    data["hail_probability"] = "%.0f".format(Locale.US, ph.toFloat())
                    data["hail_probability_unit"] = "percentage"
                    data["severe_hail_probability"] = "%.0f".format(Locale.US, ps.toFloat())
                    data["severe_hail_probability_unit"] = "percentage"

                    data["feature_type"] = "StormCells"
                }

                "TropicalTracks", "TestTropicalTracks" -> {
                    data["track_point_type"] = properties["storm_type_cd"] as? String
                    data["track_point_sub_type"] = properties["storm_sub_type_cd"] as? String
                    data["track_name"] = properties["storm_name"] as? String
                    data["track_point_location"] = properties["track_point_location"] as? String
                    data["storm_id"] = properties["storm_id"] as? String

                    val stormFeatureType = properties["stormFeatureType"] as? String
                    data["track_point"] = getTrackPoint(stormFeatureType)

                    var storm_speed = 0.0f

                    // heading must be a HashMap. Direction and speed are used only when both keys
                    // exist; otherwise the speed stays 0 and no direction field is written.
                    properties["heading"]?.let { heading ->
                        @Suppress("UNCHECKED_CAST")
                        val headingMap = heading as HashMap<String, Any?>
                        if (headingMap.containsKey("storm_dir_cardinal") && headingMap.containsKey("storm_spd")) {
                            data["track_point_dir_cardinal"] = headingMap["storm_dir_cardinal"].toString()
                            storm_speed = (headingMap["storm_spd"] as? Number)?.toFloat() ?: 0.0f
                        }
                    }

                    // Missing wind values default to -1. In imperial this shows as "-1"; in metric
                    // the -1 is passed through the km/h conversion.
                    val max_sustained_wind = getNumber(properties, "max_sustained_wind", -1)
                    val wind_gust = getNumber(properties, "wind_gust", -1)

                    // Tropical source speeds are taken as mph and converted to km/h only in
                    // metric.
                    if (units == TWCMapSDKUnits.Metric) {
                        val convertedMaxSustainedWind = SpeedUnit.MILES_PER_HOUR
                            .toKilometersPerHour(max_sustained_wind.toDouble())
                        data["track_point_max_wind"] =  "%.0f".format(Locale.US, convertedMaxSustainedWind)
                        data["track_point_max_wind_units"] = "km/h"

                        val convertedWindGust = SpeedUnit.MILES_PER_HOUR
                            .toKilometersPerHour(wind_gust.toDouble())
                        data["track_point_wind_gust"] = "%.0f".format(Locale.US, convertedWindGust)
                        data["track_point_wind_gust_units"] = "km/h"

                        val convertedSpeed = SpeedUnit.MILES_PER_HOUR
                            .toKilometersPerHour(storm_speed.toDouble())
                        data["track_point_speed"] = "%.0f".format(Locale.US, convertedSpeed)
                        data["track_point_speed_units"] = "km/h"
                    } else {
                        data["track_point_max_wind"] = "%.0f".format(Locale.US, max_sustained_wind.toFloat())
                        data["track_point_max_wind_units"] = "mph"

                        data["track_point_wind_gust"] = "%.0f".format(Locale.US, wind_gust.toFloat())
                        data["track_point_wind_gust_units"] = "mph"

                        data["track_point_speed"] = "%.0f".format(Locale.US, storm_speed)
                        data["track_point_speed_units"] = "mph"
                    }

                    val storm_date_time = properties["adv_dt_tm"] as? String
                    data["track_point_datetime"] = storm_date_time

                    // Echoing the layer name keeps the real and test tropical layers apart for the
                    // consumer.
                    data["feature_type"] = "$layerName"
                }

                else -> {
                    // Unknown layers return an empty map. The marker is written into the caller's
                    // properties, not into data.
                    properties["feature_type"] = ""
                    return data
                }
            }
            return data
        }

        /**
         * Numbers are returned unchanged. Text made only of digits and minus signs parses as Long
         * ("12" becomes 12L). Text that also contains a period or an exponent parses as Double
         * ("3.5" becomes 3.5, "1e3" becomes 1000.0). Text that fails to parse, such as "--", or
         * that has other characters, returns the default.
         */
        private fun getNumber(properties: Map<String, Any?>, key: String, defaultValue: Number): Number {
            val value = properties[key] ?: return defaultValue
            if (value is Number) return value
            val strValue = value.toString()
            return when {
                strValue.matches(Regex("[0-9-]+")) -> strValue.toLongOrNull() ?: defaultValue
                strValue.matches(Regex("[0-9.Ee-]+")) -> strValue.toDoubleOrNull() ?: defaultValue
                else -> defaultValue
            }
        }

        /**
         * A key present with a null or differently typed value counts as not local radar.
         */
        private fun isLocalRadar(properties: Map<String, Any?>): Boolean {
            return properties.containsKey("LocalRadarLayer") &&
                    properties["LocalRadarLayer"] is LocalRadarData
        }

        /**
         * Any other or null feature type yields an empty string rather than null.
         */
        private fun getTrackPoint(featureType: String?): String {
            return when (featureType) {
                "ForecastPosition" -> "forecast"
                "HistoryPosition" -> "observed"
                else -> ""
            }
        }

        /**
         * Only exactly 0 maps to level 0. Values up to 3 map to level 1, up to 6 map to level 2,
         * and anything above maps to level 3. For example 2.5 gives 1 and 6.1 gives 3. Negative
         * scores also land in level 1.
         */
        private fun getImpactValues(impactNum: Number): Map<String, Serializable> {
            val impactValues = mutableMapOf<String, Serializable>()
            val value = impactNum.toFloat()
            when {
                value == 0.0f -> {
                    impactValues["impact_type"] = 0
                    impactValues["impact_color"] = "#198038"
                }

                value <= 3.0f -> {
                    impactValues["impact_type"] = 1
                    impactValues["impact_color"] = "#EE9C1B"
                }

                value <= 6.0f -> {
                    impactValues["impact_type"] = 2
                    impactValues["impact_color"] = "#CC5A0C"
                }

                else -> {
                    impactValues["impact_type"] = 3
                    impactValues["impact_color"] = "#DA1E28"
                }
            }
            return impactValues
        }

        /**
         * Angles between -180 and 0 are moved into range first, so -90 becomes 270. Values above
         * 360 or below -180 return "Unknown" without reading resources.
         */
        private fun degreesToCardinal(context: Context, degrees: Double): String {
            var cardinal = degrees
            if (cardinal < 0 && cardinal > -180) {
                cardinal += 360
            }
            if (cardinal > 360 || cardinal < -180) {
                return "Unknown"
            }
            // The array is read from resources on every call. The formula below yields indexes 0
            // to 15 for inputs from 0 to 360.
            val directions = context.resources.getStringArray(R.array.map_directions)
            // 16 compass sectors of 22.5 degrees, shifted by half a sector so each name is centred
            cardinal = ((cardinal + 11.25) % 360) / 22.5
            // For example 90 degrees gives 101.25 / 22.5 = 4.5, floored to index 4. 350 degrees
            // gives 1.25 / 22.5, floored to index 0, and so does exactly 360.
            return directions[floor(cardinal).toInt()]
        }
    }
}
