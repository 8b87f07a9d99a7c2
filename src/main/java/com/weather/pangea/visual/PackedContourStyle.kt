/*
 * Wraps one GridContourStyle as an experimental PackedStyle; data-class equality compares only
 * that grid.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public data class PackedContourStyle(
    val grid: GridContourStyle
) : PackedStyle()
