package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.TopicsFeed
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Used to display articles from a given category.
 *
 * @param title - the page title. If the passed title is blank, the name of the fetched TopicsFeed is used as the page title.
 * @param path when making API requests, we need a path value for requesting the correct articles based on category.
 */
internal class CategoryViewModel(
  override val title: String,
  val path: String,
  override val adobeNewsRepository: AdobeNewsRepository
) : MoreViewModel(adobeNewsRepository, title) {
  override val pageTitle: MutableLiveData<String> = MutableLiveData(title)

  override fun getMore(region: String) {
    viewModelScope.launch {
      try {
        // The root check runs before any request, so rooted devices never reach the network, and
        // the error is collected in exceptions like any other failure.
        if (debugForceIsRooted || isRooted) {
          val error = SpectrumNewsException.RootedDeviceException
          Timber.e(Exception("Unable to make network call: Device is rooted"))
          // Rooted devices pass an SpectrumNewsException.RootedDeviceException object
          throw error
        }

        val topicsFeed: TopicsFeed? = adobeNewsRepository.getTopicsFeedByPath(path)
        // A null feed or content leaves this null. Duplicates by url are dropped first (the first
        // one is kept), then the newest articles come first, capped at 50.
        val mappedArticles: List<ArticlePreview>? = topicsFeed?.let { it.content }
          ?.distinctBy { it.url }
          ?.sortedByDescending { it.datePublished }
          ?.take(50)

        // The feed name only replaces a blank constructor title. A missing feed posts null.
        if (title.isBlank()) {
          pageTitle.postValue(topicsFeed?.name)
        }

        articles.postValue(mappedArticles)
      } catch (e: Exception) {
        exceptions += setOf(e)
      }
    }
  }
}
