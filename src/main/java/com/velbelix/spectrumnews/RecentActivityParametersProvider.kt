/*
 * Creates Koin parameters that hold a fresh RecentActivityTrialConfigsProvider over
 * FirebaseManager, so reading the configs waits until that provider is invoked.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.managers.FirebaseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object RecentActivityParametersProvider : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(RecentActivityTrialConfigsProvider(FirebaseManager))
    }
}
