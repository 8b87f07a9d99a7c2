package com.weather.pangea.source.radar.schema

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarRadial
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

/**
 * One sweep of a radar volume as the sweep server sends it, big-endian:
 *
 * - site latitude and longitude (degrees), site elevation (meters): three float64
 * - volume coverage pattern: int32
 * - nominal elevation angle (degrees), data offset, data scale: three float64
 * - radial count: int32, then for each radial: azimuth and elevation angle (degrees), range to the
 *   first gate and gate size (meters): four float64; bytes per gate (1 or 2): int8; gate count:
 *   int32; then the gate values, high byte first.
 *
 * A gate's value is (raw - offset) / scale; raw 0 is no data.
 */
internal class VolumeSection(
    val location: GeoPoint,
    val elevationMeters: Double,
    val coveragePattern: Int,
    val nominalAngle: Double,
    val offset: Double,
    val scale: Double,
    val radials: List<Radial>
) {
    internal class Radial(
        val azimuthAngle: Double,
        val elevationAngle: Double,
        val rangeToFirstGateMeters: Double,
        val gateSizeMeters: Double,
        val dataByteSize: Int,
        val numberOfGates: Int,
        val data: ByteArray
    )
}

/**
 * Reads a [VolumeSection] from [bytes]; null when they hold none (too short, or a gate size other
 * than one or two bytes).
 */
internal fun parseVolumeSection(bytes: ByteArray): VolumeSection? {
    val buffer = ByteBuffer.wrap(bytes)
    return try {
        val latitude = buffer.double
        val longitude = buffer.double
        val elevation = buffer.double
        val coveragePattern = buffer.int
        val nominalAngle = buffer.double
        val offset = buffer.double
        val scale = buffer.double
        val radials = List(buffer.int) {
            val azimuth = buffer.double
            val elevationAngle = buffer.double
            val firstGate = buffer.double
            val gateSize = buffer.double
            val dataByteSize = buffer.get().toInt()
            val gates = buffer.int
            if (dataByteSize !in 1..2) return null
            val data = ByteArray(gates * dataByteSize).also { buffer.get(it) }
            VolumeSection.Radial(azimuth, elevationAngle, firstGate, gateSize, dataByteSize, gates, data)
        }
        VolumeSection(GeoPoint(longitude, latitude), elevation, coveragePattern, nominalAngle, offset, scale, radials)
    } catch (e: BufferUnderflowException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: NegativeArraySizeException) {
        null
    }
}

/**
 * The sweep at [tilt] of the volume at [time], with its radials in the order sent.
 */
@OptIn(ExperimentalPangeaApi::class)
internal fun VolumeSection.toRadarSweep(time: DataTime, tilt: Double): RadarSweep {
    return RadarSweep(
        time, time, location, tilt, elevationMeters.toMeters(), coveragePattern, nominalAngle, offset, scale,
        radials.map {
            RadarRadial(
                it.azimuthAngle, it.elevationAngle,
                (it.rangeToFirstGateMeters + it.numberOfGates * it.gateSizeMeters).toMeters(),
                it.rangeToFirstGateMeters.toMeters(), it.gateSizeMeters.toMeters(),
                it.dataByteSize, it.numberOfGates, it.data
            )
        }
    )
}
