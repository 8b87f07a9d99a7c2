package com.weather.mapsdk.styler

import com.weather.pangea.data.Feature

/** What an alert style is chosen by: the alert's phenomenon and significance in a country. */
internal data class AlertKey(val phenomena: String?, val significance: String?, val countryCode: String?)

/** The key of an alert feature, from its properties; null when it names no phenomenon or significance. */
internal fun Feature.alertKey(): AlertKey? {
    val phenomena = properties["phenomena"]?.toString() ?: return null
    val significance = properties["significance"]?.toString() ?: return null
    return AlertKey(phenomena, significance, properties["countryCode"]?.toString())
}
