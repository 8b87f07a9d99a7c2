package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

/**
 * A sweep within a Sun product file, identified by its data time, tilt and number.
 */
internal class SunRadarSweep(internal val time: DataTime, internal val tilt: Double, internal val number: Int) {

    /**
     * Number is dropped, so same time and tilt give equal ids.
     */
    internal fun toRadarSweepId() = RadarSweepId(time, tilt)

}
