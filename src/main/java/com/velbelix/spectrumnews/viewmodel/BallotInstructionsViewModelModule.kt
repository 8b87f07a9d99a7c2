/*
 * A Koin definition that ignores its scope and parameters and returns a new
 * PlanYourBallotInstructionsViewModel, which takes no arguments, on every call.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BallotInstructionsViewModelFactory: Function2<Scope, ParametersHolder, PlanYourBallotInstructionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlanYourBallotInstructionsViewModel()
}
