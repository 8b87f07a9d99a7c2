package com.velbelix.spectrumnews.data

/**
 * Empty room between blocks.
 */
data class SpacerDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.SPACER])
    override val type: DisplayDataType,
    val size: Int? = null,
    val dividingLine: Boolean? = null
) : DisplayData()
