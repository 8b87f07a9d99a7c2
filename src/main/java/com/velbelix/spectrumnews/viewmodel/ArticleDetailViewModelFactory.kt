package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The parameters holder carries the article id, its origin and the region, in that order.
val ArticleDetailViewModelFactory: (scope: Scope, parametersHolder: ParametersHolder) -> ArticleDetailViewModel = {
		scope, (articleGuid: String, articleOrigin: String, providerRegion: SpectrumRegion?) ->
	ArticleDetailViewModel(
		scope.get<AdobeNewsRepository>(),
		scope.get<DynamicHeadRepository>(),
		articleGuid,
		articleOrigin,
		providerRegion
	)
}
