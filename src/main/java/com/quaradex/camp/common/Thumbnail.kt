/*
 * Links a thumbnail starting at startTimeMs to a sprite in a sprite sheet.
 */
package com.quaradex.camp.common

data class Thumbnail(
    val startTimeMs: Long,
    val spriteIndex: Int,
    val spriteSheetIndex: Int
)
