/*
 * Suspending factory that returns a new radar render representation for a sweep.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.data.RadarSweep

internal suspend fun createRadarResource(sweep: RadarSweep): RadarRenderRepresentation =
    RadarRenderRepresentation()
