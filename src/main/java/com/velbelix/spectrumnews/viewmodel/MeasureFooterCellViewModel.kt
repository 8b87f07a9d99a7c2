/*
 * Footer cell of the measure layout, marked only by its FOOTER type.
 */
package com.velbelix.spectrumnews.viewmodel

class MeasureFooterCellViewModel : MeasureLayoutViewModel() {
    override val type: MeasureLayoutType
        get() = MeasureLayoutType.FOOTER
}
