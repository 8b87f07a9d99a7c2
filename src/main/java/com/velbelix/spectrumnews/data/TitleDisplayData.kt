package com.velbelix.spectrumnews.data

/**
 * A heading block.
 */
data class TitleDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.TITLE])
    override val type: DisplayDataType,
    @field:JsonRequired
    val title: String,
    val titleStyle: TitleStyle?
) : DisplayData()
