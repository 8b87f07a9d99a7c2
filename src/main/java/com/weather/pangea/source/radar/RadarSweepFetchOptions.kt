package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi

import kotlin.time.Instant

/**
 * Options for fetching sweeps.
 *
 * @property time The data time of the volume to be fetched.
 * @property token A token returned from a previous fetch.
 */
@ExperimentalPangeaApi
data class RadarSweepFetchOptions @JvmOverloads constructor(
    val time: Instant? = null,
    val token: Any? = null
)
