/*
 * Registers ArticleSearchSortViewModel in a Koin module, with a new
 * ArticleSearchSortViewModelFactory instance as the definition that creates it.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

val ArticleSearchSortViewModelDefinition: Module.() -> Unit = {
	viewModel(definition = ArticleSearchSortViewModelFactory()).onOptions()
}
