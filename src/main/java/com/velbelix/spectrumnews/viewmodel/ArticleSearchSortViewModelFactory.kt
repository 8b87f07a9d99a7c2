/*
 * Koin definition that builds an ArticleSearchSortViewModel with no dependencies, ignoring both
 * the scope and any parameters passed in.
 */
package com.velbelix.spectrumnews.viewmodel


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArticleSearchSortViewModelFactory :
		(Scope, ParametersHolder) -> ArticleSearchSortViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleSearchSortViewModel {
		return ArticleSearchSortViewModel()
	}
}
