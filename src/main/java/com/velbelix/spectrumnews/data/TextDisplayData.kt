/*
 * A display item whose type is annotated to accept only TEXT, with text and style marked
 * JsonRequired.
 */
package com.velbelix.spectrumnews.data

data class TextDisplayData(
    @field:DisplayDataTypeField([DisplayDataType.TEXT])
    override val type: DisplayDataType,
    @field:JsonRequired
    val text: String,
    @field:JsonRequired
    val textStyle: TextStyle
) : DisplayData()
