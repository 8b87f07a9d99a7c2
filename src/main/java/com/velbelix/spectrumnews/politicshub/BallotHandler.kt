package com.velbelix.spectrumnews.politicshub

import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler

/**
 * Handler of the ballot screen: a tapped ballot item, and the civic-engine messages of its
 * disclaimer, which the screen hands the same handler.
 */
interface BallotHandler : CivicEngineMessagesHandler {
    fun onBallotItemSelected(item: BallotItemUiModel<*>)
}
