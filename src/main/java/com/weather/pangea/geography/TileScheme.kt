package com.weather.pangea.geography

/**
 * How tiles are numbered: WMTS counts rows from the north, TMS from the south, and QUADKEY names a
 * tile by one digit per zoom level.
 */
enum class TileScheme {
    WMTS,
    TMS,
    QUADKEY,
}
