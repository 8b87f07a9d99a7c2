/*
 * A single callback for when the user presses learn more.
 */
package com.velbelix.spectrumnews.viewmodel

interface PlanYourBallotInstructionsHandler {
    fun onLearnMorePressed()
}
