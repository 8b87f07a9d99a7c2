/*
 * Converts a core Point to a PointF by narrowing each coordinate to Float.
 */
@file:JvmName("PointFKt")

package com.weather.pangea.internal.graphics

import com.weather.pangea.core.Point

internal fun Point.toPointFloat(): PointF = PointF(x.toFloat(), y.toFloat())
