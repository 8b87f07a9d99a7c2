/*
 * A ballot layout entry that reports the FOOTER type and holds no data.
 */
package com.velbelix.spectrumnews.viewmodel

class BallotFooterCellViewModel : BallotLayoutViewModel() {

    // region Overrides

    override val type: BallotLayoutType
        get() = BallotLayoutType.FOOTER

    // endregion
}
