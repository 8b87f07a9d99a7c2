package com.weather.pangea.source

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

/**
 * Source
 *
 * Base class for data sources.
 */
abstract class Source(override val id: String) : Identifiable, Activatable {

    protected val changedSource: TriggerableEventSource<Unit> = createEventSource<Unit>()

    /**
     * Fired when source data has changed.
     */
    open val changed: EventSource<Unit> get() = changedSource

    private val loadingSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Setting this pushes the value into loadingSource, which loading and loaded are derived from.
     */
    var isLoading: Boolean by event(loadingSource, false)
        private set

    val loading: EventSource<Unit> = loadingSource.becameTrue()

    val loaded: EventSource<Unit> = loadingSource.becameFalse()

    private val readySource = createEventSource<Unit>()

    var isReady: Boolean = false
        private set

    val ready: EventSource<Unit>
        get() {
            return readySource
        }

    private fun setReady(value: Boolean) {
        isReady = value
        if (value) {
            readySource.trigger(Unit)
            // Completed right after its single trigger, so ready fires at most once per source.
            readySource.complete()
        }
    }

    val failedSource = createEventSource<Exception>()

    val failed: EventSource<Exception>
        get() {
            return failedSource
        }

    companion object {

        /**
         * Kept as Int; minute offsets built from these use Int arithmetic.
         */
        private const val MILLISECONDS_PER_HOUR = 60 * 60 * 1000

        private const val MILLISECONDS_PER_MINUTE = 60 * 1000

        val DEFAULT_ZOOM_RANGE = 0..25

        /**
         * Returns unfiltered result with no logic to manipulate.
         */
        private val unfiltered: (List<DataTime>) -> List<DataTime> = { times: List<DataTime> -> times }

        /**
         * Every call returns the same shared lambda instance.
         */
        fun unfiltered(): (List<DataTime>) -> List<DataTime> = unfiltered

        fun filterByIntervalFromLatest(interval: TimeSpan) =
            { times: List<DataTime> ->
                if (times.isNotEmpty()) {
                    val first = times.first()
                    var recent = first

                    buildList {
                        add(first)
                        times.listIterator(1).forEach {
                            // The first time is always kept. Each later time is kept only when the
                            // span from the start of the last kept time to its end reaches
                            // interval. Times between are skipped.
                            if (timeSpanFrom(recent.start, it.end) >= interval) {
                                add(it)
                                recent = it
                            }
                        }
                    }
                } else {
                    times
                }
            }

        fun filterByIntervalFromEarliest(interval: TimeSpan) =
            { times: List<DataTime> ->
                if (times.isNotEmpty()) {
                    val first = times.last()
                    var recent = first

                    buildList {
                        add(first)
                        // Starts at the last index, so the first previous() yields the second to
                        // last element; the last one is already added.
                        val iterator = times.listIterator(times.size - 1)
                        while (iterator.hasPrevious()) {
                            val previous = iterator.previous()
                            if (timeSpanFrom(recent.end, previous.start) >= interval) {
                                add(previous)
                                recent = previous
                            }
                        }
                    }.reversed()
                } else {
                    times
                }
            }

        /**
         * Filter times by duration from the latest time. Times older than the duration are removed from the result.
         *
         * @param duration Max duration from the latest time.
         */

        fun filterByDurationFromLatest(duration: TimeSpan) =
            { times: List<DataTime> ->
                if (times.isNotEmpty()) {
                    // The span is measured from the end of the first element. The loop stops at
                    // the first time too far away, and everything after it is dropped even if it
                    // would fit.
                    val recentTime = times.first().end

                    val latest = mutableListOf<DataTime>()
                    for (time in times) {
                        val span = timeSpanFrom(time.start, recentTime)
                        if (span > duration)
                            break

                        latest += time
                    }

                    latest
                } else {
                    times
                }
            }

        /**
         * Filter times by duration from the earliest time. Times newer than the duration are removed from the result.
         *
         * @param duration Max duration from the earliest time.
         */

        fun filterByDurationFromEarliest(duration: TimeSpan) =
            filter@{ times: List<DataTime> ->
                if (times.isNotEmpty()) {
                    val edgeTime = times.last().start

                    // Positioned past the end, so the first previous() returns the last element.
                    val iterator = times.listIterator(times.size)

                    // Walk back from the end until a time exceeds the duration, then copy the times after it.
                    while (iterator.hasPrevious()) {
                        val previous = iterator.previous()
                        val span = timeSpanFrom(edgeTime, previous.end)
                        if (span > duration) {
                            // Steps back over the element that exceeded the duration, leaving the
                            // iterator on the first kept element.
                            iterator.next()

                            // This is the number of kept elements. Example: size 5, exceeding
                            // element at index 2, nextIndex 3, so 2 elements are kept.
                            val firstElementIndex = times.size - iterator.nextIndex()

                            // Zero only when the last element itself exceeds the duration.
                            if (firstElementIndex == 0) {
                                // All elements are filtered out, so return empty.
                                return@filter emptyList<DataTime>()
                            }

                            val list = ArrayList<DataTime>(firstElementIndex)
                            while (iterator.hasNext()) {
                                list += iterator.next()
                            }
                            return@filter list
                        }
                    }

                    // No element exceeded the duration, so a copy of the whole list is returned.
                    times.toList()
                } else {
                    times
                }
            }

        /**
         * Remove any times that do not match any of the given minute of hour. Times that match any of the given
         * [minutes] with the [validity] period added in front and after will be returned expect times with a duration or
         * range longer than an entire hour, these will return no elements
         *
         * @param minutes The minutes to match for.
         * @param validity The validity added before and after each of the [minutes].
         */
        @JvmOverloads
        fun filterByMinutesOfHour(
            minutes: List<Int>,
            validity: Validity = Validity(TimeSpan(0, 0, 0, 30), TimeSpan(0, 0, 0, 30))
        ): (List<DataTime>) -> List<DataTime> {
            // Example: minute 0 with the default 30 s each side gives -30000..30000, plus the
            // wrapped range 3570000..3630000.
            val elementRanges = minutes.flatMap { m ->
                // Convert given minute to milliseconds in hour and widen it by the milliseconds of the validity.
                val ms = (m * MILLISECONDS_PER_MINUTE)
                val validityStartMs = ms - validity.backward.inWholeMilliseconds
                val validityEndMs = ms + validity.forward.inWholeMilliseconds

                // Since the milliseconds of hour value is cyclical we need to create additional ranges where the current range
                // crosses the hour boundary.
                buildList {
                    add(validityStartMs..validityEndMs)

                    // When the range starts before the hour we add the same range 1 hour later.
                    if (validityStartMs < 0) {
                        add((validityStartMs + MILLISECONDS_PER_HOUR)..(validityEndMs + MILLISECONDS_PER_HOUR))
                    }

                    // When the range ends after the hour we add the same range 1 hour earlier.
                    if (validityEndMs > MILLISECONDS_PER_HOUR) {
                        add((validityStartMs - MILLISECONDS_PER_HOUR)..(validityEndMs - MILLISECONDS_PER_HOUR))
                    }
                }
            }

            // Returns a filtered copy of the times matching the ranges
            return { times: List<DataTime> ->
                times.mapNotNull { t ->
                    when (t) {
                        is DataTimeInstant -> {
                            // Milliseconds since the start of the hour. Example: 00:15:30 past an
                            // hour gives 930000.
                            val i = t.instant.getMillisecondInHour()

                            t.takeIf { elementRanges.any { it.last >= i && it.first <= i } }
                        }

                        // If the range is equal or less than an entire hour, we should be
                        // able to iterate the ranges and find a common for all validity ranges
                        is DataTimeRange -> {
                            val r = t.range

                            // Ranges longer than one hour are dropped and never matched.
                            if (r.durationMs <= MILLISECONDS_PER_HOUR) {
                                val elemRangeStart = r.start.getMillisecondInHour()
                                val elemRangeEnd = r.endInclusive.getMillisecondInHour()

                                // Convert the element range end/start to milliseconds of ONE hour.
                                // If the end is after start, use single element range for compare ...
                                val elemRanges = when {
                                    // A range that does not cross the hour boundary is compared as
                                    // one range.
                                    elemRangeStart <= elemRangeEnd -> listOf(elemRangeStart..elemRangeEnd)
                                    else ->
                                        listOf(
                                            (elemRangeStart - MILLISECONDS_PER_HOUR)..elemRangeEnd,
                                            elemRangeStart..(elemRangeEnd + MILLISECONDS_PER_HOUR)
                                        )
                                }

                                val isMatch = elementRanges.any { range ->
                                    elemRanges.any { range.intersects(it) }
                                }

                                t.takeIf { isMatch }
                            } else {
                                // If the durationMs of the range exceeds one hour then we won't process it at all.
                                null
                            }
                        }
                    }
                }
            }
        }

        /**
         * For instants before the epoch the remainder is negative, since % keeps the sign of the
         * dividend.
         */
        private fun Instant.getMillisecondInHour(): Long =
            toEpochMilliseconds() % MILLISECONDS_PER_HOUR

        private val ComparableRange<Instant>.durationMs: Long
            get() {
                return endInclusive.toEpochMilliseconds() - start.toEpochMilliseconds()
            }
    }

    final override var isActive: Boolean = false
        private set

    final override var isDisposed: Boolean = false
        private set

    /**
     * Mark the source as ready. Should be called once the implementing source has run setup.
     */
    protected fun markReady() {
        this.setReady(true)
    }

    /**
     * Mark the source as loading. Should be called once the source triggers a loading action.
     */
    protected fun markLoadingStarted() {
        this.isLoading = true
    }

    /**
     * Mark the source as no longer loading. Should only be called once the source completes a loading action.
     */
    fun markLoadingComplete() {
        this.isLoading = false
    }

    override fun activate() {
        this.isActive = true
    }

    override fun deactivate() {
        this.isActive = false
    }

    /**
     * Completes every event source, so no events are delivered after disposal.
     */
    override fun dispose() {
        this.isActive = false
        this.isDisposed = true

        this.changedSource.complete()
        this.loadingSource.complete()
        this.readySource.complete()
        this.failedSource.complete()
    }
}
