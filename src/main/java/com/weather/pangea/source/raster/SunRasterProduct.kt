/*
 * Turns the decoded time series of one product into TimeSequence values, giving every instant the
 * same validity. Each series entry is either a standalone time with no fts, or a forecast run
 * whose ts is the run time and whose fts lists its forecast times.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterProduct(
    internal val maxZoom: Int,
    internal val bb: SunRasterGeoBounds,
    private val series: List<SunRasterTime>
    ) {

    internal fun calculateTimeSequences(validity: Validity): List<TimeSequence> {
        val standaloneInstants = mutableListOf<DataTimeInstant>()
        val sequences = mutableListOf<TimeSequence>()

        for (obj in series) {
            if (obj.fts == null) {
                standaloneInstants.add(DataTimeInstant(kotlin.time.Instant.fromEpochSeconds(obj.ts), validity))
            } else {
                val forecastRunTime = kotlin.time.Instant.fromEpochSeconds(obj.ts)
                // Example: ts=200 with fts=[250,300] gives run 200 holding the instants 300 and
                // 250, sorted descending.
                val dataTimes = obj.fts!!.map { forecastTime: Long ->
                    DataTimeInstant(kotlin.time.Instant.fromEpochSeconds(forecastTime), validity, forecastRunTime)
                }.sortedDescending()

                sequences.add(TimeSequence(forecastRunTime, dataTimes))
            }
        }

        // Standalone instants are dropped whenever any forecast run exists.
        return if (sequences.isEmpty()) {
            standaloneInstants.sortDescending()
            listOf(TimeSequence(null, standaloneInstants))
        } else {
            sequences.apply {
                sortByDescending { frt -> frt.runtime }
            }
        }
    }
}
