/*
 * Registers ArticleDetailViewModel in a Koin module. ArticleDetailViewModelFactory builds it from
 * the article id, origin and region that the caller supplies.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val ArticleDetailViewModelDefinition: Module.() -> Unit = {
	viewModel<ArticleDetailViewModel>(
			definition = ArticleDetailViewModelFactory
		)
}
