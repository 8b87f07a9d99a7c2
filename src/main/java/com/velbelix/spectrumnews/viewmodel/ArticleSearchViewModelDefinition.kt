/*
 * Registers ArticleSearchViewModel in a Koin module, using ArticleSearchViewModelFactory as the
 * definition that creates each instance.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

val ArticleSearchViewModelDefinition: Module.() -> Unit = {
	viewModel(definition = ArticleSearchViewModelFactory()).onOptions()
}
