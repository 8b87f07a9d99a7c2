package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * item is untyped, so consumers must cast it. Unlike title and description, it is exposed as
 * MutableLiveData and can be replaced.
 */
class BallotItemViewModel(
    item: Any,
    title: String?,
    description: String?
) : BallotLayoutViewModel() {

    // region Public variables

    /**
     * Sets [type] as item to display as button
     */
    override val type: BallotLayoutType
        get() = BallotLayoutType.ITEM

    /**
     * Title used in button layout
     */
    val title: LiveData<String?> = MutableLiveData(title)

    /**
     * Description used in button layout
     */
    val description: LiveData<String?> = MutableLiveData(description)

    /**
     * Item this button represent
     */
    val item: MutableLiveData<Any> = MutableLiveData(item)

    // endregion
}
