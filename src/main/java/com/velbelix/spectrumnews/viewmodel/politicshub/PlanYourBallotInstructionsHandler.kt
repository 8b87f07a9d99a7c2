/*
 * Single callback invoked when learn more is pressed in the plan-your-ballot instructions.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

interface PlanYourBallotInstructionsHandler {
    fun onLearnMorePressed()
}
