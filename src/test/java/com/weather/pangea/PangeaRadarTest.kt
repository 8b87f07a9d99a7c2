package com.weather.pangea

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.source.radar.schema.parseVolumeSection
import com.weather.pangea.source.radar.schema.toRadarSweep
import java.nio.ByteBuffer
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The radar sweep format: the parser reads the sweep a server would send, and refuses bytes that
 * hold none.
 */
class PangeaRadarTest {
    @Test
    fun readsTheSweepAndItsGateValues() {
        val time = DataTimeInstant(Instant.parse("2024-05-01T12:00:00Z"), Validity.INFINITE_FORWARD)
        val sweep = parseVolumeSection(volumeSection(gates = byteArrayOf(0, 66, 86)))!!.toRadarSweep(time, 0.5)

        assertEquals(0.5, sweep.tilt, 0.0)
        assertEquals(time, sweep.volumeTime)
        assertEquals(212, sweep.coveragePattern)
        assertEquals(4, sweep.radialData.size)
        // Going east, 2.3, 3.2 and 4.5 km out: gate 0 holds no data; raw 66 and 86 at offset 66,
        // scale 2 read 0 and 10 dBZ.
        assertTrue(sweep.valueAt(SITE.copy(longitude = SITE.longitude + 0.025)).isNaN())
        assertEquals(0.0, sweep.valueAt(SITE.copy(longitude = SITE.longitude + 0.035)), 0.0)
        assertEquals(10.0, sweep.valueAt(SITE.copy(longitude = SITE.longitude + 0.05)), 0.0)
    }

    @Test
    fun refusesBytesThatHoldNoSweep() {
        val section = volumeSection(gates = byteArrayOf(1, 2, 3))
        assertNull(parseVolumeSection(section.copyOf(section.size - 1)))
        assertNull(parseVolumeSection(volumeSection(gates = byteArrayOf(1, 2, 3), bytesPerGate = 3)))
    }
}

/** A test site in Oklahoma. */
internal val SITE = GeoPoint(-97.28, 35.33)

/**
 * A sweep as the sweep server sends it: four radials due north, east, south and west, each with
 * [gates] values of [bytesPerGate] bytes starting 2 km out, 1 km per gate.
 */
internal fun volumeSection(gates: ByteArray, bytesPerGate: Int = 1): ByteArray {
    val radial = 4 * 8 + 1 + 4 + gates.size
    return ByteBuffer.allocate(3 * 8 + 4 + 3 * 8 + 4 + 4 * radial).apply {
        putDouble(SITE.latitude).putDouble(SITE.longitude).putDouble(370.0)
        putInt(212)
        putDouble(0.5).putDouble(66.0).putDouble(2.0)
        putInt(4)
        for (azimuth in listOf(0.0, 90.0, 180.0, 270.0)) {
            putDouble(azimuth).putDouble(0.5).putDouble(2000.0).putDouble(1000.0)
            put(bytesPerGate.toByte()).putInt(gates.size / bytesPerGate.coerceAtMost(gates.size)).put(gates)
        }
    }.array()
}
