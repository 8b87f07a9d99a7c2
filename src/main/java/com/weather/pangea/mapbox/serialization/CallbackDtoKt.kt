/*
 * Converts callbacks, feature and cluster stylers, comparators and feature filterers into
 * CallbackDto values for export. A named reference becomes a CallbackReferenceDto carrying its
 * name, and the matching default becomes null because there is nothing to export. Any other
 * code-only callback also yields null, after a Warn log is sent to every configured log writer, so
 * the export goes on with that callback dropped.
 */
@file:JvmName("CallbackDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.CallbackReference1
import com.weather.pangea.core.ComparatorReference
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTime
import com.weather.pangea.layer.feature.ClusterStyler
import com.weather.pangea.layer.feature.ClusterStylerReference
import com.weather.pangea.layer.feature.DefaultClusterStyler
import com.weather.pangea.layer.feature.DefaultFeatureStyler
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.layer.feature.FeatureFiltererReference
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.layer.feature.FeatureStylerReference
import com.weather.pangea.source.Source

internal fun CallbackReference1<*, *>.toDto(): CallbackDto = CallbackReferenceDto(name)

/**
 * The reference check runs first. Source.unfiltered() is then matched by equality, so only that
 * same default filter is skipped without a warning.
 */
internal fun ((List<DataTime>) -> List<DataTime>).toDto(tag: String): CallbackDto? {
    return when (this) {
        is CallbackReference1<*, *> -> toDto()
        Source.unfiltered() -> null
        else -> {
            val severity = Severity.Warn
            // Writers are called only when the configured minimum severity is at or below Warn.
            if (PangeaLogConfig.minSeverity <= severity) {
                // For example, a configured tag "Map" and a tag "Radar" give the log tag "Map:
                // Radar".
                val logTag = "${PangeaLogConfig.tag}: $tag"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, "Filter cannot be exported", logTag, null)
                }
            }
            null
        }
    }
}

internal fun FeatureStyler.toDto(tag: String): CallbackDto? {
    return when (this) {
        is FeatureStylerReference -> CallbackReferenceDto(name)
        DefaultFeatureStyler -> null
        else -> {
            val severity = Severity.Warn
            if (PangeaLogConfig.minSeverity <= severity) {
                val logTag = "${PangeaLogConfig.tag}: $tag"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, "Feature styler cannot be exported", logTag, null)
                }
            }
            null
        }
    }
}

/**
 * The default to skip is passed in, so each caller decides which comparator counts as unchanged
 * and is exported as null.
 */
internal fun Comparator<*>.toDto(tag: String, defaultComparator: Comparator<*>): CallbackDto? {
    return when (this) {
        is ComparatorReference -> CallbackReferenceDto(name)
        defaultComparator -> null
        else -> {
            val severity = Severity.Warn
            if (PangeaLogConfig.minSeverity <= severity) {
                val logTag = "${PangeaLogConfig.tag}: $tag"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, "Comparator cannot be exported", logTag, null)
                }
            }
            null
        }
    }
}

internal fun ClusterStyler.toDto(tag: String): CallbackDto? {
    return when (this) {
        is ClusterStylerReference -> CallbackReferenceDto(name)
        DefaultClusterStyler -> null
        else -> {
            val severity = Severity.Warn
            if (PangeaLogConfig.minSeverity <= severity) {
                val logTag = "${PangeaLogConfig.tag}: $tag"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, "Cluster styler cannot be exported", logTag, null)
                }
            }
            null
        }
    }
}

/**
 * No default case exists here, so every filterer that is not a FeatureFiltererReference logs a
 * warning and returns null.
 */
internal fun FeatureFilterer.toDto(tag: String): CallbackDto? = when (this) {
    is FeatureFiltererReference -> CallbackReferenceDto(name)
    else -> {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "Feature Filterer cannot be exported", logTag, null)
            }
        }
        null
    }
}
