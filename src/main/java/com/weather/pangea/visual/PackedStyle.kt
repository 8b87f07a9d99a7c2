/*
 * Sealed root of packed styles; its subclasses, like the raster one, share this package and
 * module.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi sealed class PackedStyle
