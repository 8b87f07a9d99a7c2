package com.weather.pangea.map

/**
 * Where the map looks: either a [ViewOptions] or a free [CameraOptions].
 */
public interface PositionOptions
