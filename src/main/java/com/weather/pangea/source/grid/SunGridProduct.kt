/*
 * Turns decoded grid service metadata into map values: unit strings become unit enums, per-run
 * time lists become time sequences, and tile levels become zoom ranges. In calculateTimeSequences,
 * each entry with an rt becomes its own sequence, newest runtime first. Entries without an rt are
 * gathered into one sequence with a null runtime, and only when no entry has an rt. The packed
 * variant pairs each sequence with that entry's raw t instants. zoomRange builds its upper bound
 * on maximumNativeZoomLevel.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * Unit strings not listed here pass through unchanged in every translateUnits and in units.
 */
private val unitMap = mapOf<String, Enum<*>>(
    "degree_true" to DirectionUnit.DEGREES,
    "m/s" to SpeedUnit.METERS_PER_SECOND,
    "dBZ" to RadarUnit.DBZ
)

private val sunGridModule = SerializersModule {
    contextual(GeoBounds::class, SunGridCoverageSerializer)
}

val sunGridInfoDecoder = Json {
    serializersModule = sunGridModule
    ignoreUnknownKeys = true
}

internal fun SunGridProduct.translateUnits() = unitMap[units] ?: units

internal fun SunPackedProductDto.translateUnits() = unitMap[units] ?: units

internal fun List<SunGridTime>.calculateTimeSequences(validity: Validity): List<TimeSequence> {
    val runtimes = mutableListOf<DataTimeInstant>()
    val sequences = mutableListOf<TimeSequence>()
    this.forEach { sunGridTime ->
        if (sunGridTime.rt == null) {
            // Only the first t value of an entry without an rt is used, and it is discarded if any
            // other entry has an rt.
            runtimes.add(DataTimeInstant(Instant.fromEpochMilliseconds(sunGridTime.t.first()), validity))
        } else {
            val runtime = Instant.fromEpochMilliseconds(sunGridTime.rt!!.first())
            sequences.add(
                sunGridTime.t.map { timeEpochMs ->
                    DataTimeInstant(Instant.fromEpochMilliseconds(timeEpochMs), validity, runtime)
                }.sortedDescending().run {
                    TimeSequence(runtime, this)
                }
            )
        }
    }

    // Example: two entries without rt whose first t values are 1000 and 3000 give one null-runtime
    // sequence ordered 3000, 1000. An empty list gives one empty sequence.
    return if (sequences.isEmpty()) {
        runtimes.apply { sortDescending() }.let {
            listOf(TimeSequence(null, it))
        }
    } else {
        if (sequences.count() > 1) {
            sequences.sortByDescending { it.runtime }
        }
        sequences
    }
}

internal fun List<SunGridTime>.calculatePackedTimeSequence(
    validity: Validity
): List<Pair<TimeSequence, List<Instant?>>> = sortedByDescending { it.rt?.firstOrNull() }
    .map { calculatedPackedTimeSequence(it, validity) }
    .ifEmpty { listOf(TimeSequence(null, listOf()) to listOf()) }
    .run {
        // calculatedPackedTimeSequence throws for any entry lacking an rt. A null runtime here
        // comes from having no later t value, and then only the first pair is kept.
        if (any { it.first.runtime != null }) this else take(1)
    }

private fun calculatedPackedTimeSequence(
    time: SunGridTime,
    validity: Validity
): Pair<TimeSequence, List<Instant?>> {
    val runtime =
        time.rt?.firstOrNull()?.let { Instant.fromEpochMilliseconds(it) }
            ?: throw IllegalArgumentException("Time packed sequence does not contain an rt.")

    // A time value of -1 marks a missing entry
    val timeTValues = time.t.map {
        it.takeIf { it != -1L }?.let { Instant.fromEpochMilliseconds(it) }
    }

    // Example: rt 1000 with t [1000, -1] has no later time, so the runtime becomes null.
    val hasAValidPredict = timeTValues.any { it != null && it > runtime }
    val sequenceRuntime = if (hasAValidPredict) runtime else null

    return TimeSequence(sequenceRuntime, listOf(DataTimeInstant(runtime, validity, sequenceRuntime))) to
            timeTValues
}

/**
 * A missing key or JSON null gives null, and an object or array gives its JSON text.
 */
val Map<String, JsonElement>.units: Any?
    get() = when (val element = this["units"]) {
        JsonNull -> null
        is JsonPrimitive -> unitMap[element.content] ?: element.content
        else -> element?.toString()
    }

fun SunGridTilesets.zoomRange(
    maxOffset: Int,
    maximum: Int,
    maximumOverride: Int?
): IntRange {
    // Example: tile lods 2..8, no override, offset 6, maximum 12 gives 8+6=14, capped to 12, so
    // the range is 2..12.
    val maxZoom = (maximumNativeZoomLevel(maximumOverride) + maxOffset).coerceAtMost(maximum)
    val minZoom = webMercator.tiles.minOfOrNull { it.lod } ?: 0
    return IntRange(minZoom, maxZoom)
}

fun SunGridTilesets.maximumNativeZoomLevel(
    override: Int?
): Int {
    val minZoom = webMercator.tiles.minOfOrNull { it.lod } ?: 0
    val maxZoom = webMercator.tiles.maxOfOrNull { it.lod } ?: 0
    // An override outside the tile levels is clamped into them. With no tiles, both bounds are 0.
    return override?.coerceIn(minZoom, maxZoom) ?: maxZoom
}

internal fun SunPackedProductAttributes.translateUnits() = unitMap[units] ?: units
