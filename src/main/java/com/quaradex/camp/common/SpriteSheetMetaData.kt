/*
 * Sheet size and grid; defaults give 1600 by 900, five rows by five columns, 25 cells.
 */
package com.quaradex.camp.common

data class SpriteSheetMetaData(
    val width: Int = 1600,
    val height: Int = 900,
    val rows: Int = 5,
    val columns: Int = 5
)
