/*
 * Describes a DisplayData block holding article previews and their display flags.
 */
package com.velbelix.spectrumnews.data

/**
 * count is kept apart from content and is not derived from its size here.
 */
data class ArticleDisplayData(
    @DisplayDataTypeField([DisplayDataType.LAYOUT])
    override val type: DisplayDataType,
    @JsonRequired
    val layoutType: LayoutType,
    val displayPreview: Boolean,
    val displayThumbnail: Boolean,
    val displayPublishDate: Boolean,
    val count: Int,
    @JsonRequired
    val content: List<ArticlePreview>,
) : DisplayData()
