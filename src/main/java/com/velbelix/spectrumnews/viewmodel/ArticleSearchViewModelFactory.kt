/*
 * Koin definition that builds an ArticleSearchViewModel from the AdobeNewsRepository resolved in
 * the requesting scope. Caller parameters are ignored.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.AdobeNewsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArticleSearchViewModelFactory :
		(Scope, ParametersHolder) -> ArticleSearchViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleSearchViewModel {
		return ArticleSearchViewModel(scope.get<AdobeNewsRepository>())
	}
}
