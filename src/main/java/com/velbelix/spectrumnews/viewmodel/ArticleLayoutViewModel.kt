package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ArticleDisplayData
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.LayoutType
import com.velbelix.spectrumnews.data.SpectrumPublisher

/**
 * One article row of the home page, drawn in the article block's layout (A1 to A8).
 */
class ArticleLayoutViewModel(
    displayData: ArticleDisplayData,
    articlePreview: ArticlePreview,
    publisher: SpectrumPublisher?
) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.ARTICLE

    val layoutType: LiveData<LayoutType> = MutableLiveData(displayData.layoutType)
    val displayPreview: LiveData<Boolean> = MutableLiveData(displayData.displayPreview)
    val content: LiveData<ArticleContentLayoutViewModel> =
        MutableLiveData(ArticleContentLayoutViewModel(articlePreview, publisher))

    /**
     * Rows are the same when they show the same article in the same layout.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleLayoutViewModel) return false

        return content.value?.url?.value == other.content.value?.url?.value &&
                layoutType.value == other.layoutType.value &&
                type == other.type
    }

    override fun hashCode(): Int {
        var result = content.value?.url?.value?.hashCode() ?: 0
        result = 31 * result + (layoutType.value?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
