package com.velbelix.spectrumnews.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used for scoping the view model to a nav graph.
 * Highlighted: view model lives for the lifetime of the nav graph reference
 *
 * @param navGraphId the id of the graph
 * @param qualifier string qualifier
 * @param parameters Koin ParametersHolder
 *
 * @return Lazy<VM> a View Model (use with by)
 */
inline fun <reified VM : ViewModel> Fragment.sharedGraphViewModel(
        navGraphId: Int,
        qualifier: Qualifier? = null,
        noinline parameters: (() -> ParametersHolder)? = null
) = lazy {
    // Resolved on first access, so the graph must be on the back stack by then, or the Navigation
    // lookup throws.
    val viewModelStoreOwner: ViewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
    // Koin stores the view model in the graph's store, so fragments in that graph share one
    // instance until the graph is popped.
    getViewModel<VM>(qualifier = qualifier, ownerProducer = { viewModelStoreOwner }, parameters = parameters)
}

/**
 * Used for scoping the view model to a nav graph.
 *
 * Highlighted: view model lives for the lifetime of the nav graph reference
 *
 * @param navGraphId the id of the graph
 * @param qualifier string qualifier
 * @param parameters Koin ParametersHolder
 *
 * @return VM a View Model
 */
inline fun <reified VM : ViewModel> Fragment.getSharedGraphViewModel(
        navGraphId: Int,
        qualifier: Qualifier? = null,
        noinline parameters: (() -> ParametersHolder)? = null
): VM {
    // Resolved immediately, so call only while navGraphId is on the back stack.
    val viewModelStoreOwner: ViewModelStoreOwner = findNavController().getViewModelStoreOwner(navGraphId)
    return getViewModel(qualifier = qualifier, ownerProducer = { viewModelStoreOwner }, parameters = parameters)
}
