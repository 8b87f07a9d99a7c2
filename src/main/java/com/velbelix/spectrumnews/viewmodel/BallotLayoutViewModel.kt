package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel

/**
 * Subclasses override type so each row can choose its view holder. The default is ITEM.
 */
abstract class BallotLayoutViewModel : PoliticsHubViewModel() {

    // region Public types

    /**
     * These are the layout types for the View Holder
     */
    enum class BallotLayoutType {
        TITLE, HEADER, ITEM, FOOTER, NONE
    }

    // endregion

    // region Public variables

    /**
     * View [type], default to item
     */
    open val type
        get() = BallotLayoutType.ITEM

    // endregion
}
