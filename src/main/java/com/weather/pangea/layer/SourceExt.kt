/*
 * Gives layers two helpers for sources: the current time sequence when the source is Temporal, and
 * a verbose log of what a bind is about to display and load. The log text is built only when
 * verbose severity is enabled. For a TiledGridSource it names the tilesets found for the display
 * and preload times and the sequence's time range; other sources get just the times.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.TiledGridSource
import kotlin.time.Instant

/**
 * Null when the source is not Temporal or has no current sequence.
 */
internal val Source.currentSequence: TimeSequence?
    get() = (this as? Temporal)?.currentSequence

internal fun Source.logBind(
    tag: String,
    layerId: String,
    displayTime: Instant?,
    preloadTime: Instant?,
    isPreloading: Boolean
) {
    val severity = Severity.Verbose
    if (PangeaLogConfig.minSeverity <= severity) {
        val message = if (this is TiledGridSource) {
            val displayTileset = displayTime?.let { findTileset(it) }
            val preloadTileset = preloadTime?.let { findTileset(it) }
            // The range start comes from the sequence's last entry and the end from its first;
            // either is null when there is no sequence or it is empty.
            val earliestTime = currentSequence?.times?.lastOrNull()?.earliestTime
            val lastestTime = currentSequence?.times?.firstOrNull()?.lastestTime

            if (isPreloading) {
                "$layerId: Updating display to ${displayTileset?.time?.logText} for " +
                    "$displayTime and loading ${preloadTileset?.time?.logText} " +
                    "for $preloadTime sources time ranges are " +
                    "[$earliestTime, $lastestTime]"
            } else {
                "$layerId: Updating display to ${displayTileset?.time?.logText} for " +
                    "$displayTime sources time ranges are " +
                    "[$earliestTime, $lastestTime]"
            }
        } else {
            if (isPreloading) {
                "$layerId: Updating to display $displayTime and loading $preloadTime"
            } else {
                "$layerId: Updating to display $displayTime "
            }
        }

        // The caller's tag is appended to the global log tag, so every writer gets the same
        // combined tag.
        val logTag = "${PangeaLogConfig.tag}: $tag"
        for (writer in PangeaLogConfig.logWriterList) {
            writer.log(severity, message, logTag, null)
        }
    }
}
