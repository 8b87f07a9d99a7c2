/*
 * Ballot layout entry that reports the NONE type and carries no data.
 */
package com.velbelix.spectrumnews.viewmodel

class BallotNoneViewModel: BallotLayoutViewModel() {

    override val type get() = BallotLayoutType.NONE

}
