/*
 * Models the weather alerts a user can subscribe to and turns each one into a
 * WeatherNotificationType payload for a coordinate pair. Each alert kind is a singleton subtype
 * that carries its WeatherNotificationCode. createPayload fills the seven payload fields from a
 * WeatherNotificationConfigs and leaves the fields that kind does not use as null. The National
 * Weather Service kind has three subtypes that differ only in the preset hex they send, and its
 * companion maps a subtype name or a hex string back to the matching singleton. Every payload
 * wraps the location through formatLocation.
 */
package com.velbelix.spectrumnews.viewmodel.managers

import com.velbelix.spectrumnews.data.WeatherNotificationCode
import com.velbelix.spectrumnews.data.WeatherNotificationLocation
import com.velbelix.spectrumnews.data.WeatherNotificationType
import java.util.UUID

sealed class SubscribableWeatherNotification(val code: WeatherNotificationCode) {
    data object Lightning : SubscribableWeatherNotification(WeatherNotificationCode.Lightning) {
        override fun createPayload(
            configs: WeatherNotificationConfigs,
            location: Pair<Double, Double>
        ): WeatherNotificationType {
            // Lightning sets only its max range and preset hex beside the code and location.
            return WeatherNotificationType(
                code.value,
                configs.lightningMaxRange,
                null,
                listOf(formatLocation(location)),
                configs.lightningPresetHex,
                null,
                null
            )
        }
    }

    /**
     * subtypeCode always matches the singleton it is passed from, so it can be used to name the
     * subtype.
     */
    sealed class NationalWeatherService(val subtypeCode: NWSSubType) : SubscribableWeatherNotification(
        WeatherNotificationCode.NationalWeatherService
    ) {
        companion object {
            fun from(subTypeString: String?): NationalWeatherService? {
                // The match is exact and case-sensitive on the enum name. For example, "Critical"
                // gives Critical, while "critical" or null gives null.
                return when (NWSSubType.entries.firstOrNull { it.name == subTypeString}) {
                    NWSSubType.AllIncluded -> AllIncluded
                    NWSSubType.Critical -> Critical
                    NWSSubType.Balanced -> Balanced
                    null -> null
                }
            }

            fun getSubtypeFromHex(
                hexCode: String?,
                configs: WeatherNotificationConfigs
            ): SubscribableWeatherNotification? {
                // Checks Critical, then Balanced, then AllIncluded, so if two configured hexes
                // were equal the earlier one wins. A null or unmatched hex returns null.
                return listOf(Critical, Balanced, AllIncluded).find {
                    it.getSubtypeHex(configs) == hexCode
                }
            }

            /**
             * from matches by name, so the order of these entries does not affect lookups.
             */
            enum class NWSSubType {
                Critical,
                Balanced,
                AllIncluded,
            }
        }

        data object Critical : NationalWeatherService(NWSSubType.Critical) {
            override fun getSubtypeHex(configs: WeatherNotificationConfigs) = configs.nwsCriticalPresetHex
        }
        data object Balanced : NationalWeatherService(NWSSubType.Balanced) {
            override fun getSubtypeHex(configs: WeatherNotificationConfigs) = configs.nwsBalancedPresetHex
        }
        data object AllIncluded : NationalWeatherService(NWSSubType.AllIncluded) {
            override fun getSubtypeHex(configs: WeatherNotificationConfigs) = configs.nwsAllPresetHex
        }

        override fun createPayload(
            configs: WeatherNotificationConfigs,
            location: Pair<Double, Double>
        ): WeatherNotificationType {
            // Only the preset hex chosen by the concrete subtype is set besides the code and
            // location; the range and threshold slots stay null.
            return WeatherNotificationType(
                code.value,
                null,
                null,
                listOf(formatLocation(location)),
                getSubtypeHex(configs),
                null,
                null
            )
        }

        abstract fun getSubtypeHex(configs: WeatherNotificationConfigs): String
    }

    data object Precipitation : SubscribableWeatherNotification(WeatherNotificationCode.Precipitation) {
        override fun createPayload(
            configs: WeatherNotificationConfigs,
            location: Pair<Double, Double>
        ): WeatherNotificationType {
            // Precipitation sends its range and minimum dBz threshold and no preset hex.
            return WeatherNotificationType(
                code.value,
                configs.precipitationMaxRange,
                configs.precipitationMinDbz,
                listOf(formatLocation(location)),
                null,
                null,
                null
            )
        }
    }

    data object PrecipitationStartStop : SubscribableWeatherNotification(WeatherNotificationCode.PrecipitationStartStop) {
        override fun createPayload(
            configs: WeatherNotificationConfigs,
            location: Pair<Double, Double>
        ): WeatherNotificationType {
            // The last two slots carry the start/stop frequency and the maximum start time; range,
            // threshold and preset stay null.
            return WeatherNotificationType(
                code.value,
                null,
                null,
                listOf(formatLocation(location)),
                null,
                configs.precipitationStartStopFreq,
                configs.precipitationStartStopMaxStartTime
            )
        }
    }

    /**
     * A new random UUID is made on each call, so two payloads for the same coordinates still get
     * different ids. The Double values are narrowed to Float, which loses precision.
     */
    protected fun formatLocation(location: Pair<Double, Double>): WeatherNotificationLocation {
        return WeatherNotificationLocation(
            UUID.randomUUID().toString(),
            location.first.toFloat(),
            location.second.toFloat(),
            null
        )
    }

    abstract fun createPayload(
        configs: WeatherNotificationConfigs,
        location: Pair<Double, Double>
    ): WeatherNotificationType
}
