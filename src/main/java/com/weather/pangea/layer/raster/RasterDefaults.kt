package com.weather.pangea.layer.raster

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance

/** Default brightness of raster and image layers: the whole range, unchanged. */
public val DEFAULT_BRIGHTNESS: DoubleRange = DoubleRange(0.0, 1.0)

/** Default elevation of raster layers: on the ground. */
public val DEFAULT_ELEVATION: Distance = Distance(0.0)
