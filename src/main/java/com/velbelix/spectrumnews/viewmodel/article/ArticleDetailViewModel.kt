package com.velbelix.spectrumnews.viewmodel.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.ArticleDetail
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.exceptionAppend
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl
import kotlinx.coroutines.launch

/**
 * Compared against the article category when deciding weather-specific handling.
 */
private const val ARTICLE_CATEGORY_WEATHER = "Weather"
/**
 * Begins with '?', so it belongs on a URL with no query yet.
 */
private const val SHARE_URL_PART = "?cid=app_share"

/**
 * The article screen: fetches the article at [articleUrl], shows its headline and lead image, and
 * shows the article only once the reader is signed in.
 */
class ArticleDetailViewModel(
    private val adobeNewsRepository: AdobeNewsRepository,
    private val dynamicHeadRepository: DynamicHeadRepository,
    private val articleUrl: String,
    private val hostname: String,
    private val region: SpectrumRegion?
) : ExceptionHandlingViewModel() {

    sealed class ViewState {
        object RetrievingAuth : ViewState()

        /**
         * The reader may see the article; [reminder] is the trial's days-left text when due.
         */
        data class Authenticated(val reminder: String?, val jrcPath: String) : ViewState()
    }

    private var article: ArticleDetail? = null
    private var authenticated = false
    private var reminder: String? = null

    private val _headline = MutableLiveData<String?>()
    val headline: LiveData<String?> = _headline

    /** The article's HTML body, which the screen's web view shows. */
    private val _body = MutableLiveData<String?>()
    val body: LiveData<String?> = _body

    private val _imageUrl = MutableLiveData<String?>()
    val imageUrl: LiveData<String?> = _imageUrl

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    val video: ArticleVideo?
        get() = article?.video

    val articleDetailForPodcastAnalytics: ArticleDetail?
        get() = article

    /**
     * "Article: " and the headline, or the article's URL until the article has loaded.
     */
    val actionPageName: String
        get() = AnalyticsConstants.AnalyticsValues.PAGE_NAME_ARTICLE_PREFIX + (article?.headline ?: articleUrl)

    fun fetchData() {
        // Rooted devices never reach the content server; failures land in the exceptions.
        viewModelScope.launch {
            exceptionAppend(exceptions) {
                val detail = adobeNewsRepository.getArticle(articleUrl) ?: return@launch
                article = detail
                _headline.value = detail.headline
                _body.value = detail.body
                _imageUrl.value = detail.images.firstOrNull()?.imageUrl.generateETagUrl(dynamicHeadRepository)
                showIfAllowed()
            }
        }
    }

    fun onRetrieving() {
        _viewState.value = ViewState.RetrievingAuth
    }

    /**
     * Records whether the reader is signed in; a signed-in reader gets the article once it has
     * loaded, anyone else keeps the screen's restricted or trial-end view.
     */
    fun determineArticleAuthState(authenticated: Boolean, intervalReminder: String?) {
        this.authenticated = authenticated
        reminder = intervalReminder
        showIfAllowed()
    }

    private fun showIfAllowed() {
        val article = article ?: return
        if (authenticated) {
            _viewState.value = ViewState.Authenticated(reminder, article.jcrPath)
        }
    }

    /**
     * The address to share: the article's path on the region's host, tagged as an app share.
     */
    fun createURL(): String? = article?.let { "https://$hostname${it.url}$SHARE_URL_PART" }

    fun fetchArticleCategory(): String = article?.category.orEmpty()

    fun fetchAnalyticsRequirements(weatherLocation: String?): TrackStateRequirements {
        val article = article
        val isWeather = article?.category == ARTICLE_CATEGORY_WEATHER
        val keys = AnalyticsConstants.AnalyticsKeys
        val customData = mutableMapOf(
            "event" to AnalyticsConstants.AnalyticsValues.ARTICLE_PAGE_VIEW_VALUE,
            keys.ARTICLE_HEADLINE_KEY to article?.headline.orEmpty(),
            keys.ARTICLE_AUTHOR_KEY to article?.bylines.orEmpty().joinToString { it.name },
            keys.ARTICLE_CATEGORY_KEY to article?.category.orEmpty(),
            keys.ARTICLE_SOURCE_KEY to article?.publisher?.name.orEmpty(),
            keys.ARTICLE_PAGE_TAGS_KEY to article?.tags.orEmpty().joinToString(),
            keys.ARTICLE_IS_VOD_PRESENT_KEY to (article?.video != null).toString()
        )
        if (isWeather) {
            customData["weatherLocation"] = weatherLocation ?: "missing"
        }
        return TrackStateRequirements(
            section = if (isWeather) AnalyticsConstants.AnalyticsAppSection.WEATHER else AnalyticsConstants.AnalyticsAppSection.ARTICLE,
            pageID = article?.jcrPath ?: articleUrl,
            pageType = AnalyticsConstants.AnalyticsValues.PAGE_TYPE_ARTICLE,
            regionTag = region?.tag,
            customData = customData
        )
    }

    fun fetchFailAnalyticsRequirements() = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.ERRORS,
        pageID = AnalyticsConstants.AnalyticsValues.PAGE_ID_ARTICLE_FAIL,
        pageType = "error",
        regionTag = region?.tag,
        customData = mapOf(
            "event" to AnalyticsConstants.AnalyticsValues.ERROR_VIEW,
            AnalyticsConstants.AnalyticsKeys.ARTICLE_FAILED_PATH to articleUrl,
            AnalyticsConstants.AnalyticsKeys.ERROR_DESCRIPTION to AnalyticsConstants.AnalyticsValues.ERROR_DESCRIPTION_ARTICLE_FAIL
        )
    )
}
