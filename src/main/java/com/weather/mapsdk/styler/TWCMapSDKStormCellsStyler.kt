package com.weather.mapsdk.styler

import android.content.Context
import com.weather.pangea.mapbox.MapboxViewport

/** Styles storm cells: each cell and its track as its geometry. */
internal class TWCMapSDKStormCellsStyler(
    private val context: Context,
    private val mapboxViewport: MapboxViewport
) : TWCMapSDKDefaultStyler()
