package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * sectionTitle is exposed unchanged through header and cannot be updated, because header is not
 * mutable.
 */
class BallotHeaderViewModel(sectionTitle: Int) : BallotLayoutViewModel() {

    // region Public variables

    /**
     * Sets [type] as header in recycler view
     */
    override val type: BallotLayoutType
        get() = BallotLayoutType.HEADER

    /**
     * Event header we are showing [BallotItemViewModel] 's for
     */
    val header: LiveData<Int> = MutableLiveData(sectionTitle)

    // endregion
}
