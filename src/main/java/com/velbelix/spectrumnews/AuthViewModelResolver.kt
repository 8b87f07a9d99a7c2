/*
 * Resolves AuthViewModel through Koin into the ViewModelStore of the owner from activityProducer,
 * so its lifetime follows that owner's store rather than the fragment's. Dependencies come from
 * the fragment's Koin scope, and the parameters function is passed through without being invoked
 * here.
 */
package com.velbelix.spectrumnews

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthViewModelResolver(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val activityProducer: Function0<ViewModelStoreOwner>,
    val extrasProducer: Function0<CreationExtras>?,
    val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer runs once per resolution, so one owner supplies both the store and, if it
        // is a ComponentActivity, the fallback extras.
        val owner = activityProducer.invoke()
        val vmStore = owner.viewModelStore
        // Falls back to the activity's, then the fragment's default creation extras
        var extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        // A null key leaves the choice of key for this class and qualifier to Koin.
        return resolveViewModel(
            AuthViewModel::class,
            vmStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
