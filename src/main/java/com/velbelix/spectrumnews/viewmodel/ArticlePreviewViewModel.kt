/*
 * Turns one ArticlePreview into display values for a list item, mostly fixed at build time from
 * the preview and the calculated values. Only imageUrl changes later, when a viewModelScope
 * coroutine posts the address from generateETagUrl. Clicks pass the preview's url to the optional
 * callback, and equality follows the preview alone.
 */
package com.velbelix.spectrumnews.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.FlairType
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ArticlePreviewViewModel(
    private val preview: ArticlePreview,
    newsPreviewCalculatedValues: NewsPreviewCalculatedValues
) : ExceptionHandlingViewModel() {

    private val headerRepo: DynamicHeadRepository by KoinJavaComponent.inject(DynamicHeadRepository::class.java)

    /**
     * Sets the selection callback after the primary constructor runs; without it onArticleSelected
     * stays null and onClick does nothing.
     */
    constructor(
        preview: ArticlePreview,
        newsPreviewCalculatedValues: NewsPreviewCalculatedValues,
        onArticleSelected: (String) -> Unit
    ): this(preview, newsPreviewCalculatedValues) {
        this.onArticleSelected = onArticleSelected
    }

    var onArticleSelected: ((String) -> Unit)? = null

    val url: LiveData<String> = MutableLiveData(preview.url)


    /**
     * Shows the plain image at once, then, when url delivers its value to this mediator while it
     * is observed, posts the generateETagUrl result from a coroutine.
     */
    val imageUrl: LiveData<String?> = MediatorLiveData<String?>().apply {
        value = preview.image
        addSource(url) {
            viewModelScope.launch {
                postValue(preview.image.generateETagUrl(headerRepo))
            }
        }

    }

    /**
     * A null duration counts as 0, so 0 or null gives false and 45 gives true.
     */
    val hasVideo = MutableLiveData((preview.videoDuration ?: 0) > 0)

    val headline: LiveData<String?> = MutableLiveData(preview.headline)

    val readTime: LiveData<String?> = MutableLiveData(preview.readTime)

    val flairText: LiveData<String?> = MutableLiveData(preview.flairText)

    val flairType: LiveData<FlairType?> = MutableLiveData(preview.flairType)

    val shouldShowFlair: LiveData<Int?> = MutableLiveData(newsPreviewCalculatedValues.flairVisibility)

    val articleRead = R.string.article_read

    /**
     * Read once at construction; a null readTime gives false.
     */
    val hasArticleReadTime: Boolean = hasArticleReadTime()

    private fun hasArticleReadTime(): Boolean {
        return preview.readTime != null
    }

    fun forceHide() {
        hasVideo.value = false
    }

    var relativeTime: LiveData<String> = MutableLiveData(DateUtils.getRelativeTimeSpanString(preview.datePublished.time).toString())

    fun onClick() {
        onArticleSelected?.invoke(preview.url)
    }

    /**
     * Equality ignores the callback and the LiveData fields, so models with equal previews match;
     * hashCode uses the same preview so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != javaClass) {
            return false
        }
        val model = other as ArticlePreviewViewModel
        return preview == model.preview
    }

    override fun hashCode(): Int {
        return preview.hashCode()
    }
}
