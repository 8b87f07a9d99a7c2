/*
 * Wraps one Topic as LiveData for a list row. Clicks go to an optional TopicHandler, and the row
 * flips its own follow state locally.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.Topic

class TopicViewModel(val topic: Topic, following: Follow, showRegion: Boolean) : ExceptionHandlingViewModel() {
    private val _isFollowing = MutableLiveData<Follow>(following)
    val following = _isFollowing
    val name: LiveData<String> = MutableLiveData<String>(topic.name)
    val region: LiveData<String> = MutableLiveData(topic.region)
    val path: LiveData<String> = MutableLiveData(topic.path)
    val showRegion: LiveData<Boolean> = MutableLiveData<Boolean>(showRegion)

    fun onClick() = handler?.onInterestSelected(topic)

    fun onHeartClicked() {
        val curState = _isFollowing.value
        // A null or NOT_FOLLOWABLE state ignores the tap, so such topics never reach the handler.
        if (curState == null || curState === Follow.NOT_FOLLOWABLE) return

        // FOLLOWABLE becomes FOLLOWING, and any other remaining state becomes FOLLOWABLE.
        val newState = if (curState == Follow.FOLLOWABLE) Follow.FOLLOWING else Follow.FOLLOWABLE

        handler?.onFollowChanged(topic, newState)

        // postValue applies later on the main thread, so the handler is told before observers see
        // the new state.
        _isFollowing.postValue(newState)
    }

    var handler: TopicHandler? = null
}
