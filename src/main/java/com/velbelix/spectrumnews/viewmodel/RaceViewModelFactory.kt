/*
 * Builds a RaceViewModel from a Koin scope by resolving each of its five constructor arguments
 * there by class.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RaceViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * Each lookup passes no qualifier and no parameters, so the Race, Int and String must themselves
   * be resolvable in the scope, and a missing one fails when this runs.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
      RaceViewModel(scope.get(CivicEngineMessageRepository::class,
      null, null), scope.get(PlanYourBallotStorageManager::class,
      null, null),
      scope.get(Race::class,
      null, null),
      scope.get(Int::class,
      null, null),
      scope.get(String::class,
      null, null))
}
