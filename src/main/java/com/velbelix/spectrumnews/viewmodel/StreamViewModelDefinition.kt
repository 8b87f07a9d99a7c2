package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.stream.AdobeSessionManager
import com.velbelix.agency.lib.stream.RefreshDrmInteractor
import com.velbelix.agency.lib.stream.StreamStateInteractor
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * Registers four root-scope factories, so every get builds a fresh instance. Parameters are
 * positional and shared across the chain. Index 0 is the concurrency provider () -> Boolean, and
 * index 1 is the retry-limit provider () -> Int. StreamViewModel passes both to
 * StreamStateInteractor, which passes only index 0 to AdobeSessionManager. The lambda given to
 * StreamStateInteractor ignores its argument and builds a new AdobeSessionManager each time it is
 * called.
 */
internal val StreamViewModelDefinition: (Module) -> Unit = { module ->
  module.factory { parametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    AdobeSessionManager(
      get(),
      get(),
      concurrencyEnabledProvider,
      get(),
      get(),
    )
  }

  module.factory {
    RefreshDrmInteractor(get(), get())
  }

  module.factory { parametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    val videoPlaybackRetryLimitProvider: () -> Int = parametersHolder.elementAt(1, Function0::class)
    StreamStateInteractor(
      get(),
      get(),
      // The session manager is always built with this factory's own concurrency provider
      { _: () -> Boolean ->
        get<AdobeSessionManager>(parameters = { parametersOf(concurrencyEnabledProvider) })
      },
      concurrencyEnabledProvider,
      videoPlaybackRetryLimitProvider,
    )
  }

  module.factory { parametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    val videoPlaybackRetryLimitProvider: () -> Int = parametersHolder.elementAt(1, Function0::class)
    StreamViewModel(
      streamStateInteractor = get {
        // The order must match the interactor's indices: concurrency provider first, retry limit
        // second. Both are Function0, so a swap is not caught here and fails only when a
        // provider's result is used.
        parametersOf(concurrencyEnabledProvider, videoPlaybackRetryLimitProvider)
      },
      refreshDrmInteractor = get()
    )
  }
}
