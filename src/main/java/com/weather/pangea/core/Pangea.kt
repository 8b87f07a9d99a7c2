package com.weather.pangea.core

/**
 * Values useful for tracking the version of Pangea
 * at build and run time.
 */
object Pangea {
    /**
     * The version of Pangea that is being executed, useful for tracking and debugging.
     */
    const val VERSION = "5.10.5"
}
