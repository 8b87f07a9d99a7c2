package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

/**
 * Registers SignInRequiredViewModel as a factory in the root scope, so every request builds a new
 * instance. isUserOnASpectrumModem is resolved as an unqualified Boolean: from the caller's
 * parameters, else from the container; resolution fails if neither holds one.
 */
internal val SignInRequiredViewModelDefinition: (Module) -> Unit = { module ->
  module.factory {
    SignInRequiredViewModel(
      isUserOnASpectrumModem = get()
    )
  }
}
