/*
 * Recovers a failed measures fetch by logging the exception at debug level and then emitting one
 * empty list, so the collector sees no measures instead of an error.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Measure

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

object MeasuresFetchFallback {
    suspend operator fun invoke(collector: FlowCollector<List<Measure>>, exception: Throwable) {
        Timber.d(exception, "Measures are not available")

        collector.emitAll(flowOf(emptyList()))
    }
}
