package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.map.EngineBehaviors

/**
 * The gesture switches of a map without gestures, such as a snapshot: switching them changes
 * nothing.
 */
internal object NoOpEngineBehaviors : EngineBehaviors {
    override fun setEngineDraggingEnabled(enabled: Boolean) = Unit
    override fun setEngineZoomingEnabled(enabled: Boolean) = Unit
    override fun setEngineTiltingEnabled(enabled: Boolean) = Unit
    override fun setEngineRotatingEnabled(enabled: Boolean) = Unit
}
