package com.weather.pangea.overlay

/**
 * The kinds of shapes an overlay layer draws, each in its own group of style layers.
 */
enum class ShapeType {
    POLYGON,
    LINE,
    CIRCLE,
    IMAGE,
    TEXT,
}
