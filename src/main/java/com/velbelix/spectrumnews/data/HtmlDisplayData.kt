package com.velbelix.spectrumnews.data

/**
 * A block of HTML.
 */
data class HtmlDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.HTML])
    override val type: DisplayDataType,
    @field:JsonRequired
    val html: String,
    val altText: String? = null,
    val interactiveUrl: String? = null
) : DisplayData()
