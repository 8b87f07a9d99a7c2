package com.velbelix.spectrumnews.data

/**
 * A promotional card with an image that links somewhere.
 */
data class PromoCardDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.PROMO_CARD])
    override val type: DisplayDataType,
    val title: String?,
    val imageUrl: String?,
    val deepLinkUrl: String?,
    val headerText: String? = null,
    val buttonText: String? = null
) : DisplayData()
