package com.velbelix.spectrumnews.data

/**
 * Groups display data blocks; its children are shown in its place.
 */
data class ContainerDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.CONTAINER])
    override val type: DisplayDataType,
    @field:JsonRequired
    val displayData: List<DisplayData>
) : DisplayData()
