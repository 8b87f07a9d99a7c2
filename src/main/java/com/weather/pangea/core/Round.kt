package com.weather.pangea.core

/**
 * Which way a value between two steps is rounded.
 */
enum class Round {
    DOWN,
    UP,
    NEAREST,
}
