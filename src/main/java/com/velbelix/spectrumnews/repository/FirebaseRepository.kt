/*
 * Fetches the topic subscriptions of an app instance token and exposes them as read-only LiveData.
 * getTopics is suspending and updates topics with postValue.
 */
package com.velbelix.spectrumnews.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.data.FirebaseSubscription
import com.velbelix.spectrumnews.repository.api.interfaces.FirebaseApi

class FirebaseRepository(
        private val api: FirebaseApi,
        private val apiKey: String
) : SpectrumRepository() {

    private var _topics = MutableLiveData<List<FirebaseSubscription>>()
    val topics: LiveData<List<FirebaseSubscription>>
        get() = _topics

    suspend fun getTopics(token: String) {
        // A null result leaves topics holding its previous value.
        val result = tryGet({
            api.getAppInstanceInfo("key=$apiKey", token)
        }, "GetTopics was not successful")

        result?.let {
            // Each entry becomes a subscription of its key and add date; if rel or topics is null,
            // an empty list is posted.
            _topics.postValue(it.rel?.topics?.map { (key, value) -> FirebaseSubscription(key, value.addDate) } ?: listOf())
        }
    }
}
