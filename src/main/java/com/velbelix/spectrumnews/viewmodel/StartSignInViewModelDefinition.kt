package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

/**
 * Registers StartSignInViewModel on the root scope as a factory that reads its arguments by position.
 * Callers must pass four values in this order: allowWifiActivation, isMvpdLoginRequired,
 * isTrialCtaComplianceAck, trialState. The first three are all Boolean, so swapping them passes
 * the type check and silently changes behaviour.
 */
internal val StartSignInViewModelDefinition: (Module) -> Unit = { module ->
  module.factory { parameterHolder ->
    StartSignInViewModel(
      overrideAutoInitiateTveLoginRule = parameterHolder.elementAt(0, Boolean::class),
      overrideCloseButtonRule = parameterHolder.elementAt(1, Boolean::class),
      isUserOnASpectrumModem = parameterHolder.elementAt(2, Boolean::class),
      trialState = parameterHolder.elementAt(3, TrialState::class)
    )
  }
}
