/*
 * Precipitation kinds with integer codes, looked up from a numeric string.
 */
package com.velbelix.spectrumnews.data

enum class PrecipitationType(val value: Int) {
	Rain(2), Sleet(8), FreezingRain(4), Snow(32);

	companion object {
		fun mapPrecipType(type: String): PrecipitationType {

			val i = if (type.isNotEmpty()) {
				type.toInt()
			}else {
				0
			}

			// Any unmatched code falls back to Rain, including the 0 that empty input produces.
			return values().find { value -> value.value == i } ?: Rain
		}

	}
}
