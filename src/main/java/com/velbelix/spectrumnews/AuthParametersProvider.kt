/*
 * Builds Koin parameters that wrap a new AuthTrialConfigsProvider over FirebaseManager, so trial
 * configs are read only when that provider runs.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.managers.FirebaseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object AuthParametersProvider : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(AuthTrialConfigsProvider(FirebaseManager))
    }
}
