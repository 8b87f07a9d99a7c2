/*
 * Display data holding only its type, whose field annotation lists WHERE_YOU_LEFT_OFF as the
 * allowed type.
 */
package com.velbelix.spectrumnews.data

data class WhereYouLeftOffDisplayData(
    @DisplayDataTypeField(types = [DisplayDataType.WHERE_YOU_LEFT_OFF])
    override val type: DisplayDataType
) : DisplayData()
