/*
 * Measure cell marked only by its NO_PRO_CON layout type.
 */
package com.velbelix.spectrumnews.viewmodel

class MeasureNoProConCellViewModel : MeasureLayoutViewModel() {
    override val type: MeasureLayoutType
        get() = MeasureLayoutType.NO_PRO_CON
}
