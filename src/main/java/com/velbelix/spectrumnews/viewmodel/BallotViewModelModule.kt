/*
 * Builds a BallotViewModel from a Ballot, both CivicEngine repositories and the ballot storage
 * manager. All four are resolved from the Koin scope and passed in constructor order.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BallotViewModelFactory: Function2<Scope, ParametersHolder, BallotViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BallotViewModel {
        // The Ballot comes from the scope, not from parameters, so any passed parameters are
        // ignored. A Ballot definition must be reachable from this scope, or scope.get throws.
        val ballot = scope.get<Ballot>()
        val graphqlRepository = scope.get<CivicEngineGraphqlRepository>()
        val messageRepository = scope.get<CivicEngineMessageRepository>()
        val planYourBallotStorageManager = scope.get<PlanYourBallotStorageManager>()
        return BallotViewModel(ballot, graphqlRepository, messageRepository, planYourBallotStorageManager)
    }
}
