/*
 * Defers reading trial configs until invoked, and asks the given FirebaseManager again on every
 * call rather than keeping a result.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.managers.FirebaseManager

internal class AuthTrialConfigsProvider(val firebaseManager: FirebaseManager) :
    Function0<TrialConfigs> {
    override fun invoke(): TrialConfigs {
        return firebaseManager.getTrialConfigs()
    }
}
