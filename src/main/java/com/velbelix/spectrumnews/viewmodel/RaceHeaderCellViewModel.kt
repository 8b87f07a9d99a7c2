/*
 * Header cell for a race position showing its name and description; the candidate banner shows
 * only when the position has candidates.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Position

class RaceHeaderCellViewModel(position: Position?) : RaceLayoutViewModel() {
    override val type: RaceLayoutType
        get() = RaceLayoutType.HEADER
    val title: String? = position?.name
    val description: String? = position?.description
    val showCandidateBanner: Boolean = !(position?.candidates.isNullOrEmpty())

}
