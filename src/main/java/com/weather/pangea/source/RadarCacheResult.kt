package com.weather.pangea.source

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep

/**
 * A sweep's key in a [LoadingRadarCache]: the volume time and the sweep's number in it.
 */
internal data class RadarCacheKey(val time: DataTime, val tiltNumber: Int)

/**
 * The result of looking a sweep up in a [LoadingRadarCache].
 */
internal sealed class RadarCacheResult

internal class RadarCacheHit(val radarSweep: RadarSweep) : RadarCacheResult()

/**
 * The sweep is loading through [request].
 */
internal class RadarCacheMiss(val request: LoadingRadarCache.RadarRequest) : RadarCacheResult()
