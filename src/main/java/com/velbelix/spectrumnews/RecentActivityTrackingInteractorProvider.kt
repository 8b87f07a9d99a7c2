/*
 * Looks up a RecentActivityTrackingInteractor lazily from the Koin scope of a component that
 * implements ComponentCallbacks.
 */
package com.velbelix.spectrumnews

import android.content.ComponentCallbacks
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityTrackingInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RecentActivityTrackingInteractorProvider(
    val wrapped: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Function0<RecentActivityTrackingInteractor?> {
    override fun invoke(): RecentActivityTrackingInteractor? {
        // The scope is fetched from wrapped on every call, and qualifier and the parameters
        // function are passed straight to Koin's get for this class.
        return wrapped.getKoinScope()
            .get(RecentActivityTrackingInteractor::class, qualifier, parameters)
    }
}
