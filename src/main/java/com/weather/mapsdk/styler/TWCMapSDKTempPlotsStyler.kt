package com.weather.mapsdk.styler

import android.content.Context
import com.weather.pangea.mapbox.MapboxViewport

/** Styles temperature plots: each plotted station as its geometry. */
internal class TWCMapSDKTempPlotsStyler(
    private val context: Context,
    private val mapboxViewport: MapboxViewport
) : TWCMapSDKDefaultStyler()
