/*
 * Channel list header row that shows the group name and keeps the base HEADER type.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ChannelHeaderViewModel(groupName: String) : ChannelLayoutViewModel() {
    val text: LiveData<String> = MutableLiveData(groupName)
}
