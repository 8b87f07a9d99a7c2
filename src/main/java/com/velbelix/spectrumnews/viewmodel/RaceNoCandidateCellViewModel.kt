/*
 * Race cell marked only by its NO_CANDIDATES layout type.
 */
package com.velbelix.spectrumnews.viewmodel

class RaceNoCandidateCellViewModel : RaceLayoutViewModel() {
    override val type: RaceLayoutType
        get() = RaceLayoutType.NO_CANDIDATES
}
