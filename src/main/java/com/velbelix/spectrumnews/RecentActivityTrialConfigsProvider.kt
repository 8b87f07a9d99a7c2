/*
 * Reads trial configs only when invoked, and queries the given FirebaseManager again on each call
 * rather than keeping a copy.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.managers.FirebaseManager

internal class RecentActivityTrialConfigsProvider(val firebaseManager: FirebaseManager) :
    Function0<TrialConfigs> {
    override fun invoke(): TrialConfigs {
        return firebaseManager.getTrialConfigs()
    }
}
