/*
 * Wraps one article preview for a list row. Each field is exposed as LiveData set once at
 * construction, and flair visibility comes from the precomputed values passed in. Only the image
 * URL changes later: a coroutine swaps in a tagged URL using a header repository that is fetched
 * lazily from Koin. A click passes the preview's URL and authentication mode to the selection
 * callback, which can be set through the secondary constructor or assigned later. Equality and
 * hashing depend only on the wrapped preview.
 */
package com.velbelix.spectrumnews.viewmodel.article

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.FlairType
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ArticlePreviewViewModel(
    internal val preview: ArticlePreview,
    newsPreviewCalculatedValues: NewsPreviewCalculatedValues) : ExceptionHandlingViewModel() {

    constructor(
        preview: ArticlePreview,
        newsPreviewCalculatedValues: NewsPreviewCalculatedValues,
        onArticleSelected: (url: String, authentication: String) -> Unit,
    ) : this(preview, newsPreviewCalculatedValues) {
        this.onArticleSelected = onArticleSelected
    }

    /**
     * The repository is resolved from Koin only when headerRepository is first read, which happens
     * inside the image coroutine.
     */
    private val headerRepo: Lazy<DynamicHeadRepository> =
        KoinJavaComponent.inject(DynamicHeadRepository::class.java)
    internal val headerRepository get() = headerRepo.value

    val url: LiveData<String> = MutableLiveData(preview.url)

    // Starts with the raw image URL, then posts the ETag-tagged URL once it is generated
    val imageUrl: LiveData<String> = MediatorLiveData<String>().apply {
        value = preview.image
        // url already holds a value, so this fires once the mediator gets an active observer, and
        // that starts the URL generation.
        addSource(url) {
            viewModelScope.launch {
                postValue(preview.image.generateETagUrl(headerRepository))
            }
        }
    }

    /**
     * True only when a duration is present and above zero, so a null or 0 duration gives false.
     */
    val hasVideo = MutableLiveData(preview.videoDuration?.run { this > 0 } ?: false)
    val headline: LiveData<String> = MutableLiveData(preview.headline)
    val readTime: LiveData<String> = MutableLiveData(preview.readTime)
    val flairText: LiveData<String> = MutableLiveData(preview.flairText)
    val flairType: LiveData<FlairType> = MutableLiveData(preview.flairType)
    val shouldShowFlair: LiveData<Int> = MutableLiveData(newsPreviewCalculatedValues.flairVisibility)
    /**
     * A string resource id, not resolved text.
     */
    val articleRead = R.string.article_read
    val hasArticleReadTime = hasArticleReadTime()
    /**
     * The relative text, such as "5 minutes ago", is computed once at construction and is not
     * refreshed.
     */
    var relativeTime: LiveData<String> =
        MutableLiveData(DateUtils.getRelativeTimeSpanString(preview.datePublished.time).toString())

    var onArticleSelected: ((String, String) -> Unit)? = null

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun forceHide() {
        hasVideo.value = false
    }


    fun onClick() {
        // A null authentication is sent as "openMode". The click is ignored while no callback is
        // set.
        onArticleSelected?.invoke(preview.url, preview.authentication ?: "openMode")
    }

    private fun hasArticleReadTime(): Boolean {
        return preview.readTime != null
    }

    /**
     * Two instances wrapping equal previews count as equal, even when their callbacks or LiveData
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ArticlePreviewViewModel

        return (this.preview == other.preview)
    }

    override fun hashCode(): Int {
        return preview.hashCode()
    }

}
