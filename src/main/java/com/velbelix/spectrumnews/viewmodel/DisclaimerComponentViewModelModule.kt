/*
 * Creates a PoliticsHubDisclaimerComponentViewModel from the CivicEngineMessageRepository found in
 * the Koin scope.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DisclaimerComponentViewModelFactory: Function2<Scope, ParametersHolder, PoliticsHubDisclaimerComponentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PoliticsHubDisclaimerComponentViewModel {
        // The repository is resolved on each call, so the view model gets whatever instance the
        // scope's definition supplies. The parameters argument is not used.
        val messageRepository = scope.get<CivicEngineMessageRepository>()
        return PoliticsHubDisclaimerComponentViewModel(messageRepository)
    }
}
