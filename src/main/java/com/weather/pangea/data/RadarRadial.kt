package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance

/**
 * Represents a single radial of radar data. A radar radial is a narrow sector of reflectivity
 * or velocity returned from a radar scan. Contains the raw data as well as several convenience
 * functions for unpacking the raw data.
 */
@ExperimentalPangeaApi
public class RadarRadial internal constructor(

    /**
     * The azimuth angle of the radial, along a compass heading. [0-359]
     */
    public val azimuthAngle: Double,

    /**
     * The elevation angle of the radial takes, measured from the horizontal.
     */
    public val elevationAngle: Double,

    /**
     * The range along the radial of the data within it.
     */
    public val range: Distance,

    /**
     * The range along the radial to the first data gate within the it.
     */
    public val rangeToFirstGate: Distance,

    /**
     * The length of each gate at the current range gate size, measured along the radial.
     */
    public val gateSize: Distance,

    /**
     * The number of bytes used to represent each gate.
     * E.g. 1 => 8-bit data values; 2 => 16-bit data values.
     */
    public val dataByteSize: Int,

    /**
     * The number of gates in this radial.
     */
    public val numberOfGates: Int,

    /**
     * The raw data values, organized by gate from the RFI boundary to the range boundary.
     */
    public val data: ByteArray
) {

    /**
     * @param index the index of the radial data gate
     *
     * @return the signed data value at the specified index, or NaN if the data represents
     * a missing data, range folded, or flagged value.
     */
    public fun valueForGate(index: Int, offset: Double, scale: Double): Double {
        val value = getDataValue(index)
        // A raw value of 0 means no valid data, including gates past the end of data. For example,
        // raw 66 with offset 66 and scale 2 gives 0.0.
        return if (value < MIN_VALID_DATA_VALUE) {
            Double.NaN
        } else {
            (value - offset) / scale
        }
    }

    /**
     * @param index the index of the radial data gate
     *
     * @return the signed data value at the specified index, or NaN if the data represents
     * a missing data, range folded, or flagged value.
     */
    public fun typedReflectivityForGate(index: Int, offset: Double, scale: Double): Double {
        val value = getDataValue(index)
        // The low 6 bits hold the value and bits 6-7 the type. For example, 133 (0b10000101) gives
        // value 5 and type 2.
        val dataValue = value and 0b111111
        val dataType = (value ushr 6) and 0b11

        // Values 0 and 1 are NaN. Otherwise the type adds a 100 band: value 5, offset 2, scale
        // 0.5, type 2 gives 206.0.
        return if (dataValue < MIN_TYPED_REFLECTIVITY_DATA_VALUE) {
            Double.NaN
        } else {
            ((dataValue - offset) / scale) + ((dataType * 100))
        }
    }

    private fun getDataValue(index: Int): Int {
        val startIndex = index * dataByteSize
        // A partial trailing gate or an index past the end reads as 0 instead of throwing.
        if ((startIndex + dataByteSize - 1) > data.lastIndex) {
            return 0
        }
        return when (dataByteSize) {
            1 -> data[startIndex].toUByte().toInt()
            // High byte first. toUByte stops sign extension, so bytes 0x01 and 0xFF give 511.
            2 -> data[startIndex].toUByte().toInt() shl 8 or data[startIndex + 1].toUByte().toInt()
            else -> throw IllegalArgumentException("Unsupported data size: $dataByteSize")
        }
    }

    public companion object {
        private const val MIN_TYPED_REFLECTIVITY_DATA_VALUE = 2
        private const val MIN_VALID_DATA_VALUE = 1

        public fun computeCenterAzimuth(left: Double, right: Double): Double {
            // A sector that crosses north wraps. For example, left 350 and right 30 become 350 and
            // 390, giving 370 and then 10. The result may be exactly 360.
            val adjustedRight = if (left <= right) right else right + 360.0
            val d = (left + adjustedRight) / 2
            return if (d <= 360) d else d - 360
        }
    }
}
