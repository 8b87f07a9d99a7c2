package com.weather.mapsdk.interfaces

/**
 *  Listener interface indicating the map stopped moving.
 */
interface OnTWCMapMoveEndListener {
    fun onMapMoved()
}
