package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.get
import com.weather.pangea.core.size
import com.weather.pangea.core.put
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Combines and transforms wind [SpeedUnit] and [DirectionUnit] data.
 *
 * Each input buffer must have [dimension] * [dimension] * 4 bytes, meaning each cell stores a single
 * float. The result will have [dimension] * [dimension] * 12 bytes, meaning each cell stores two floats
 * for x and y magnitude of each normalized vector component and a third float for style index if [styleBuffer] is set.
 */
class SpeedDirectionDataCombiner(
    private val dimension: Int,
    private val speedUnit: SpeedUnit,
    private val directionUnit: DirectionUnit,
    private val movement: SpeedDirectionMovement,
) : ParticleDataCombiner {

    override fun combine(buffer1: DataBuffer, buffer2: DataBuffer, styleBuffer: DataBuffer?): DataBuffer? {
        // Four bytes per float. For example, a dimension of 256 needs 262144 bytes per input.
        val singleFloatTileDataSize = dimension * dimension * 4
        // A missing style buffer passes the size check. Any other size mismatch returns null.
        return if (
            buffer1.size != singleFloatTileDataSize ||
            buffer2.size != singleFloatTileDataSize ||
            (if (styleBuffer != null) styleBuffer.size else singleFloatTileDataSize) != singleFloatTileDataSize
        ) {
            null
        } else {
            // Twelve bytes per cell. For example, a dimension of 256 gives 786432 bytes.
            val buffer = DataBuffer(dimension * dimension * 12)
            convertSpeedDirection(buffer1, buffer2, buffer)
            if (styleBuffer != null) {
                // Style floats start after the whole x/y block, at dimension * dimension * 8
                // bytes.
                putStyleBytes(styleBuffer, dimension, buffer1.size * 2, buffer)
            }
            buffer
        }
    }

    // Convert speed and direction to the x and y components of the underlying vector for force.
    // Rows are written in reverse order.
    private fun convertSpeedDirection(speedBuffer: DataBuffer, directionBuffer: DataBuffer, resultBuffer: DataBuffer) {
        val singleInputFloatRowBytes = dimension * 4
        val rowInputBytes = ByteArray(singleInputFloatRowBytes)
        val rowDirectionBytes = ByteArray(singleInputFloatRowBytes)
        val rowOutputBytes = ByteArray(dimension * 8)
        (0 until dimension).forEach { row ->
            val singleInputRowOffset = row * singleInputFloatRowBytes
            // This offset is in input-row bytes and is doubled when written. Row 0 lands in the
            // last output row.
            val singleOutputRowOffset = (dimension - row - 1) * singleInputFloatRowBytes
            speedBuffer.get(rowInputBytes, singleInputRowOffset)
            directionBuffer.get(rowDirectionBytes, singleInputRowOffset)

            (0..singleInputFloatRowBytes - 4 step 4).forEach { byteOffset ->
                // Scale the speed in m/s against a maximum of 46, then apply a fourth-root curve.
                val speedMps = speedUnit.toMetersPerSecond(movement.speed.resolve(rowInputBytes.getFloat(byteOffset).toDouble()) ?: 0.0)
                // For example, 23 m/s gives 0.5^0.25 ≈ 0.84, and 46 m/s or more gives 1. An
                // unresolved speed gives 0.
                val speedFactor = (speedMps / 46).coerceAtMost(1.0).pow(0.25)

                // An unresolved direction is treated as 0.
                val particleDegrees = movement.direction.resolve(rowDirectionBytes.getFloat(byteOffset).toDouble()) ?: 0.0
                val particleRadians = DIRECTION_OFFSET_RADIANS - directionUnit.toRadians(particleDegrees)
                val particleCos = cos(particleRadians)
                val particleSin = sin(particleRadians)
                val outputXValue = (particleCos * speedFactor).toFloat()
                val outputYValue = (particleSin * speedFactor).toFloat()
                // Each 4-byte input float becomes two 4-byte output floats, so the input offset is
                // doubled.
                rowOutputBytes.putFloatFlipped(outputXValue, byteOffset * 2)
                rowOutputBytes.putFloatFlipped(outputYValue, byteOffset * 2 + 4)
            }

            resultBuffer.put(rowOutputBytes, singleOutputRowOffset * 2, rowOutputBytes.size)
        }
    }
}
