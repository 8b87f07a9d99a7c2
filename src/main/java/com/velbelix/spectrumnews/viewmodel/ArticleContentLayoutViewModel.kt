/*
 * Turns one ArticlePreview, plus an optional publisher, topic and recent-activity item, into
 * LiveData and plain values for an article layout to bind. Nearly every value is fixed at
 * construction. The image is the exception: it is later replaced by an ETag url computed through
 * the injected repository. The visibility flags come from small private rules that build on each
 * other: hasPodcast uses hasVideo, and showReadTime uses both. The recent-activity item is the
 * only reassignable state; it is swapped by updateRecentActivityItem and read by the VOD progress
 * getters and equals.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.FlairType
import com.velbelix.spectrumnews.data.SpectrumPublisher
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.Date
import java.util.Locale

class ArticleContentLayoutViewModel(
  articlePreview: ArticlePreview,
  publisher: SpectrumPublisher?,
  topic: Topic? = null,
  recentActivityItem: RecentActivityItem? = null
) : ViewModel() {

  val headline: LiveData<String?> = MutableLiveData(articlePreview.headline)
  val url: LiveData<String?> = MutableLiveData(articlePreview.url)
  val openAccessAuthentication: String = articlePreview.authentication ?: "openMode"
  /**
   * Resolved lazily from Koin on first access, which happens inside the image source callback
   * below.
   */
  internal val headerRepo: DynamicHeadRepository by KoinJavaComponent.inject(DynamicHeadRepository::class.java)
  /**
   * Starts with the raw preview image. Because url always holds an initial value, the source
   * callback runs once the mediator becomes active, and a coroutine then posts the ETag form of
   * the preview image.
   */
  val image: LiveData<String?> = MediatorLiveData<String?>().apply { 
    value = articlePreview.image
    // Whenever the url is set, replace the image with its ETag url
    addSource(url, {
      viewModelScope.launch {
        postValue(articlePreview.image.generateETagUrl(headerRepo))
      }
    })
  }
  val videoDuration: LiveData<Int?> = MutableLiveData(articlePreview.videoDuration)
  /**
   * An empty string when the preview has no video pid, so callers always get a non-null value.
   */
  val videoPid = articlePreview.videoPid ?: ""
  val readTime = articlePreview.readTime
  @StringRes val articleRead = R.string.article_read
  val podcast: LiveData<Boolean> = MutableLiveData(articlePreview.podcast)
  val previewText = articlePreview.previewText?.trim()
  val flairText: LiveData<String?> = MutableLiveData(articlePreview.flairText)
  val flairType: LiveData<FlairType?> = MutableLiveData(articlePreview.flairType)
  val datePublished: LiveData<Date?> = MutableLiveData(articlePreview.datePublished)
  val publisherTitle: LiveData<String?> = MutableLiveData(articlePreview.publisherTitle)
  /**
   * Uppercased with the device's default locale; null when there is no topic or no name.
   */
  val topicName: LiveData<String?> = MutableLiveData<String?>(topic?.name?.uppercase(Locale.getDefault()))
  var recentActivityVodItem: RecentActivityItem? = recentActivityItem

  val hasVideo: LiveData<Boolean> = MutableLiveData(hasVideo(articlePreview))
  val hasPodcast: LiveData<Boolean> = MutableLiveData(hasPodcast(articlePreview))
  val hasImage: LiveData<Boolean> = MutableLiveData(!articlePreview.image.isNullOrEmpty())
  /**
   * Null rather than false when there is no topic.
   */
  val hasTopicName: LiveData<Boolean?> = MutableLiveData(topic?.name?.isNotEmpty())

  val isBreakingNews: LiveData<Boolean> = MutableLiveData(articlePreview.flairType == FlairType.BreakingNews)
  /**
   * True only when both read time and publisher are shown. For example, a non-podcast preview with
   * read time "3 min" and publisher title "Sports", where the page publisher is named "News",
   * gives true.
   */
  val showFooterDivider: LiveData<Boolean> = MutableLiveData(showReadTime(articlePreview) && showPublisher(articlePreview.publisherTitle, publisher))
  val showReadTime: LiveData<Boolean> = MutableLiveData(showReadTime(articlePreview))
  val showPublisher: LiveData<Boolean> = MutableLiveData(showPublisher(articlePreview.publisherTitle, publisher))
  /**
   * True only when the item holds RecentActivityVod data marked partially watched. Any other data
   * type, or a null item, gives false.
   */
  val showVodProgress: Boolean
    get() {
      val recentActivityData = recentActivityVodItem?.data
      return (recentActivityData as? RecentActivityData.RecentActivityVod)?.isPartiallyWatched ?: false
    }
  /**
   * 0 when no recent-activity item is set.
   */
  val vodPlayedProgress: Int
    get() {
      return recentActivityVodItem?.percentageComplete ?: 0
    }

  private fun hasVideo(articlePreview: ArticlePreview): Boolean {
    return articlePreview.videoDuration != null
  }

  private fun hasPodcast(articlePreview: ArticlePreview): Boolean {
    // A preview that has the podcast flag and also a video duration counts as video, not podcast.
    return articlePreview.podcast && !hasVideo(articlePreview)
  }

  private fun showPublisher(publisherTitle: String?, publisher: SpectrumPublisher?): Boolean {
    // Hidden when the title is empty or equals the current publisher's name; with a null
    // publisher, any non-empty title shows.
    return !publisherTitle.isNullOrEmpty() && publisherTitle != publisher?.name
  }

  /**
   * In the podcast branch hasVideo is already known to be false, so podcasts never show read time.
   * Other previews need a non-empty readTime.
   */
  private fun showReadTime(articlePreview: ArticlePreview): Boolean {
    return if (hasPodcast(articlePreview)) {
      hasVideo(articlePreview)
    } else {
      !articlePreview.readTime.isNullOrEmpty()
    }
  }

  /**
   * Only replaces the field; showVodProgress and vodPlayedProgress are computed getters, so they
   * reflect the new item on their next read.
   */
  fun updateRecentActivityItem(recentActivityItem: RecentActivityItem?) {
    recentActivityVodItem = recentActivityItem
  }

  /**
   * Compares current LiveData values and plain fields rather than identity, so two view models
   * built from the same preview match. The topic, publisher and derived flags take no part.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ArticleContentLayoutViewModel

    if (headline.value != other.headline.value) return false
    if (url.value != other.url.value) return false
    if (image.value != other.image.value) return false
    if (videoDuration.value != other.videoDuration.value) return false
    if (readTime != other.readTime) return false
    if (podcast.value != other.podcast.value) return false
    if (previewText != other.previewText) return false
    if (flairText.value != other.flairText.value) return false
    if (flairType.value != other.flairType.value) return false
    if (datePublished.value != other.datePublished.value) return false
    if (publisherTitle.value != other.publisherTitle.value) return false
    if (recentActivityVodItem != other.recentActivityVodItem) return false

    return true
  }

  /**
   * Hashes only headline, url and previewText, which equals also compares, so equal objects get
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = headline.value?.hashCode() ?: 0
    result = 31 * result + (url.value?.hashCode() ?: 0)
    result = 31 * result + (previewText?.hashCode() ?: 0)
    return result
  }
}
