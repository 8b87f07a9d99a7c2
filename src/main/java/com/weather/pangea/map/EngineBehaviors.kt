package com.weather.pangea.map

/**
 * The map engine's gesture switches, driven by [SimpleMapBehaviors].
 */
public interface EngineBehaviors {
    public fun setEngineDraggingEnabled(enabled: Boolean)
    public fun setEngineZoomingEnabled(enabled: Boolean)
    public fun setEngineTiltingEnabled(enabled: Boolean)
    public fun setEngineRotatingEnabled(enabled: Boolean)
}
