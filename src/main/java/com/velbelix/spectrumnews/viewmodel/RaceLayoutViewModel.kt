/*
 * Sealed base for race cells; type defaults to HEADER, and each cell class here overrides it with
 * its own kind.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel

sealed class RaceLayoutViewModel : PoliticsHubViewModel() {
    open val type: RaceLayoutType = RaceLayoutType.HEADER

    enum class RaceLayoutType {
        HEADER,
        CANDIDATES,
        NO_CANDIDATES,
        FOOTER
    }
}
