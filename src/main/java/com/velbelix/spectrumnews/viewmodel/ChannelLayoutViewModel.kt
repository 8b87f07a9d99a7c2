/*
 * Base for channel list rows that defaults to the HEADER type and an inactive flag; subclasses
 * replace these by overriding getType and isActive.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class ChannelLayoutViewModel : ExceptionHandlingViewModel() {
    open fun getType() = type

    open fun isActive(): LiveData<Boolean> = isActive

    enum class ChannelLayoutType {
        HEADER,
        CHANNEL_SELECT
    }

    private val type = ChannelLayoutType.HEADER
    private val isActive: LiveData<Boolean> = MutableLiveData(false)
}
