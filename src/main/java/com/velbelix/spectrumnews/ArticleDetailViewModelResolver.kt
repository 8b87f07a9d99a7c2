/*
 * Resolves ArticleDetailViewModel through Koin into the ViewModelStore of the owner that
 * activityProducer returns, so the instance lives as long as that owner's store. Dependencies come
 * from the fragment's Koin scope, and the parameters function is handed on without being invoked
 * here.
 */
package com.velbelix.spectrumnews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ArticleDetailViewModelResolver(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val activityProducer: Function0<ViewModelStoreOwner>,
    val extrasProducer: Function0<CreationExtras>?,
    val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val vmStore = activityProducer.invoke().viewModelStore
        // When no extras producer is given, the fragment's own default extras are used even if the
        // owner is an activity; the owner's extras are never consulted here.
        var extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // The null third argument supplies no explicit key, so Koin chooses the key for this class
        // and qualifier.
        return resolveViewModel(
            ArticleDetailViewModel::class,
            vmStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
