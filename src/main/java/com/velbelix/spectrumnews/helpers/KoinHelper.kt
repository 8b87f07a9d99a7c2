package com.velbelix.spectrumnews.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Used for scoping the view model to a nav graph.
 * Highlighted: view model lives for the lifetime of the nav graph reference
 *
 * @param navGraphId the id of the graph
 * @param qualifier string qualifier
 * @param parameters Koin DefinitionParameters
 *
 * @return Lazy<VM> a View Model (use with by)
 */
inline fun <reified VM : ViewModel> Fragment.sharedGraphViewModel(
        navGraphId: Int,
        qualifier: Qualifier? = null,
        noinline parameters: (() -> DefinitionParameters)? = null
) = lazy {
    // Resolved on first access, so the graph must be on the back stack by then, or the Navigation
    // lookup throws.
    val viewModelStore: ViewModelStore = findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    // Koin stores the view model in the graph's store, so fragments in that graph share one
    // instance until the graph is popped.
    val owner: () -> ViewModelOwner = { ViewModelOwner.from(viewModelStore) }
    getKoin().getViewModel<VM>(qualifier = qualifier, owner = owner, parameters = parameters)
}

/**
 * Used for scoping the view model to a nav graph.
 *
 * Highlighted: view model lives for the lifetime of the nav graph reference
 *
 * @param navGraphId the id of the graph
 * @param qualifier string qualifier
 * @param parameters Koin DefinitionParameters
 *
 * @return VM a View Model
 */
inline fun <reified VM : ViewModel> Fragment.getSharedGraphViewModel(
        navGraphId: Int,
        qualifier: Qualifier? = null,
        noinline parameters: (() -> DefinitionParameters)? = null
): VM {
    // Resolved immediately, so call only while navGraphId is on the back stack.
    val viewModelStore: ViewModelStore = findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    val owner: () -> ViewModelOwner = { ViewModelOwner.from(viewModelStore) }
    return getKoin().getViewModel(qualifier = qualifier, owner = owner, parameters = parameters)
}
