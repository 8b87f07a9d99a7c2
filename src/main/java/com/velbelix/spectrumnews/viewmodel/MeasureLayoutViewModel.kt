/*
 * Sealed base for measure cells; type defaults to HEADER, and each cell class here overrides it
 * with its own kind.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel

sealed class MeasureLayoutViewModel : PoliticsHubViewModel() {
    open val type: MeasureLayoutType = MeasureLayoutType.HEADER

    enum class MeasureLayoutType {
        HEADER,
        PRO_CON,
        NO_PRO_CON,
        FOOTER
    }
}
