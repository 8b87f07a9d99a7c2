/*
 * Reports the selection of a live channel, using the linear event names and the shared reporting
 * of QuantumVideoReporter.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.StreamInfo

/**
 * The live channels' video reports.
 */
object QuantumLinearVideoReporter : QuantumVideoReporter({ it.linearVideoEvents }) {
    fun onSelectLinearStream(streamInfo: StreamInfo, onNow: ScheduledProgram, regionName: String) {
        // Cleared first, so every new selection starts a fresh viewing.
        videoPlayerExited = false
        track({ startStopEvents.select }) {
            // Program and series ids come from the program on now; guide id, call sign and codec
            // come from the channel.
            mapOf(
                contentIdentifiersTmsProgramId to onNow.programTmsId,
                contentIdentifiersTmsSeriesId to onNow.seriesTmsId,
                contentIdentifiersTmsGuideId to streamInfo.tmsId,
                contentStreamProgrammerCallSign to streamInfo.displayName,
                videoCodec to streamInfo.videoCodec,
                sourceMarket to regionName
            )
        }
    }
}
