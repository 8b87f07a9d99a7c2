package com.weather.pangea.layer.grid

import com.weather.pangea.data.SunPackedData
import kotlin.time.Instant

private const val TAG = "PackedLayer"

/**
 * This returns the latest non-null time at or before the given time, or null if there is none.
 */
private fun SunPackedData.timeBefore(time: Instant): Instant? {
    return times.asSequence().filterNotNull().filter { it <= time }.maxOrNull()
}
