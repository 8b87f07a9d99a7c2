/*
 * Recovers a failed race fetch by logging at debug level and then emitting one empty list, which
 * RacesCollector maps to hasRaces false.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Race

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

object RacesFetchFallback {
    suspend operator fun invoke(collector: FlowCollector<List<Race>>, exception: Throwable) {
        Timber.d(exception, "Race/Candidates are not available")

        collector.emitAll(flowOf(emptyList()))
    }
}
