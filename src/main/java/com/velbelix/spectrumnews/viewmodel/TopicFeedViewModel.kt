/*
 * Loads the article feed for one topic path and publishes it through LiveData inherited from
 * MoreViewModel. getMore runs in viewModelScope and first refuses to make any network call when
 * the device is flagged as rooted. It then fetches the topic feed and fills in the page title only
 * when none was given. Finally it fetches the home page to update the follow state of a matching
 * topic. Every failure is added to the shared exceptions set instead of being thrown.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.HomePage
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class TopicFeedViewModel(
    override val title: String,
    val path: String,
    private val topics: List<TopicViewModel>,
    override val adobeNewsRepository: AdobeNewsRepository
) : MoreViewModel(adobeNewsRepository, title) {

    override val pageTitle: MutableLiveData<String> = MutableLiveData<String>(title)

    /**
     * Returns the first topic whose current path value equals this feed's path, or null when no
     * topic matches.
     */
    val topic: TopicViewModel?
        get() = topics.firstOrNull { it.path.value == path }

    override fun getMore(region: String) {
        viewModelScope.launch {

            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                val topic = adobeNewsRepository.getTopicsFeedByPath(path, 50)
                // Only a blank constructor title is replaced by the name the server returns.
                if (title.isBlank()) pageTitle.postValue(topic?.name)
                // Repeated URLs are dropped, keeping the first; the rest are sorted newest first
                // and capped at 50. A null topic posts null.
                articles.postValue(topic?.content?.distinctBy { it.url }?.sortedByDescending { it.datePublished }?.take(50))

                setFollowable(adobeNewsRepository.getHomePage(region))
            } catch (e: Exception) {
                // The rooted-device error also ends up here, so observers see it instead of the
                // coroutine crashing.
                exceptions += setOf(e)
            }
        }
    }

    // Marks the last topic matching the home page path as followable or not, unless it is already followed
    private fun setFollowable(hp: HomePage?) {
        val t = topics.lastOrNull { it.path.value == hp?.path }
        if (t != null && t.following.value != Follow.FOLLOWING) {
            // The state depends only on whether the home page carries a followableTopicPath.
            t.following.postValue(if (hp?.followableTopicPath != null) Follow.FOLLOWABLE else Follow.NOT_FOLLOWABLE)
        }
    }
}
