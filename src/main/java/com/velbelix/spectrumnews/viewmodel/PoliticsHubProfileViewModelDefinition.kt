// Koin publishes these members only for its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubProfileViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry

internal object PoliticsHubProfileViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val def =
        BeanDefinition<PoliticsHubProfileViewModel>(ScopeRegistry.rootScopeQualifier,
        PoliticsHubProfileViewModel::class,
        null,
        { params ->
            PoliticsHubProfileViewModel(get(CivicEngineGraphqlRepository::class,
            null, null),
            get(CivicEngineMessageRepository::class,
            null, null), params.elementAt(0,
            Profile::class),
            params.elementAt(1,
            List::class),
            get(CoroutineDispatcher::class,
            named("ioDispatcher"), null))
        },
        Kind.Factory,
        emptyList())
    val factory = FactoryInstanceFactory(def)
    module.indexPrimaryType(factory)
    // Unlike the other definitions here, onOptions is not applied.
    KoinDefinition<PoliticsHubProfileViewModel>(module,
        factory)
  }
}
