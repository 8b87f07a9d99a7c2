/*
 * Sheet URLs and thumbnails share one SpriteSheetMetaData, defaulting to its standard grid.
 */
package com.quaradex.camp.common

data class ThumbnailContainer(
    val spriteSheetUrls: List<String>,
    val thumbnails: List<Thumbnail>,
    val spriteSheetMetaData: SpriteSheetMetaData = SpriteSheetMetaData()
)
