package com.weather.pangea.internal.graphics.particle

// Holds all parameters needed for rendering particle positions to a texture
internal class ParticlePositionParameters(
    internal var projectionMatrix: FloatArray,
    internal val worldSize: Float,
    internal val fadingFactor: Float,
    internal var projectionType: Int,
    internal val isCameraMoving: Boolean,
)
