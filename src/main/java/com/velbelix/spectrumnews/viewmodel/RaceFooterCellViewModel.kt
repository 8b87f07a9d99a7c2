/*
 * Footer cell of the race layout, marked only by its FOOTER type.
 */
package com.velbelix.spectrumnews.viewmodel

class RaceFooterCellViewModel : RaceLayoutViewModel() {
    override val type: RaceLayoutType
        get() = RaceLayoutType.FOOTER
}
