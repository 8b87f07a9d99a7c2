package com.velbelix.spectrumnews.viewmodel

/**
 * item is untyped, so implementers must check its type themselves.
 */
interface BallotLayoutHandler {

    // region Public functions

    /**
     * Called when a ballot item button has been selected
     */
    fun onBallotItemSelected(item: Any)

    // endregion
}
