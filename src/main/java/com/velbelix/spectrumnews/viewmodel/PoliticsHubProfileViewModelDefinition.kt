package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Profile
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object PoliticsHubProfileViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // The profile and race ids come from the parameters, the rest from the graph.
    module.factory { params ->
        PoliticsHubProfileViewModel(get(), get(), params.elementAt(0, Profile::class),
            params.elementAt(1, List::class), get(named("ioDispatcher")))
    }
  }
}
