/*
 * List helpers that release or retain each sweep representation, in list order.
 */
@file:JvmName("RadarRasterRenderingHostKt")

package com.weather.pangea.mapbox.radar

import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation

internal fun List<RadarSweepRepresentation>.release() {
    forEach { it.release() }
}

internal fun List<RadarSweepRepresentation>.retain() {
    forEach { it.retain() }
}
