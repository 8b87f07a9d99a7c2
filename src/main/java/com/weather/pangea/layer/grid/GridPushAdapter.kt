package com.weather.pangea.layer.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.PushAdapter
import com.weather.pangea.visual.GridStyle

/**
 * A grid adapter that is handed the fetched data tiles to draw.
 */
@ExperimentalPangeaApi
@InternalPangeaApi
interface GridPushAdapter<StyleT : GridStyle> : PushAdapter<FloatArray>, GridAdapter<StyleT>
