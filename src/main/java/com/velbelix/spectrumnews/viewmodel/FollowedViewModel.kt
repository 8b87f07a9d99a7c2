/*
 * Loads a preview of articles for a fixed list of followed topics and posts it to the inherited
 * articles LiveData, recording any failure in the inherited exceptions.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.AdobeNewsRepository

import kotlinx.coroutines.launch

import timber.log.Timber

class FollowedViewModel(
    override val title: String,
    private val topics: List<TopicViewModel>,
    override val adobeNewsRepository: AdobeNewsRepository
) : MoreViewModel(adobeNewsRepository, title) {

    override val pageTitle = MutableLiveData(title)

    override fun getMore(region: String) {
        viewModelScope.launch {
            try {
                // Either flag stops the call before any network request is made.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                // Duplicates are dropped by URL before the list is sorted newest first, and only
                // the first 50 are kept.
                articles.postValue(adobeNewsRepository.getFollowedPreview(topics.map { it.topic })
                    .distinctBy { it.url }
                    .sortedByDescending { it.datePublished }
                    .take(50)
                )
            } catch (exception: Exception) {
                // The rooted-device exception thrown above also lands here, so it is reported like
                // any repository failure.
                exceptions += setOf(exception)
            }
        }
    }
}
