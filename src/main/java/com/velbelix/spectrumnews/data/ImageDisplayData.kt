package com.velbelix.spectrumnews.data

/**
 * An image block, optionally a link.
 */
data class ImageDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.IMAGE])
    override val type: DisplayDataType,
    val imageUrl: String?,
    val altText: String?,
    val deepLinkUrlImage: String?
) : DisplayData() {

    /**
     * An image needs a non-blank address.
     */
    fun isValid(): Boolean = !imageUrl.isNullOrBlank()
}
