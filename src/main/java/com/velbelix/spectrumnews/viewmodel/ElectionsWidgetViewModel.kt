package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.SpectrumWidget

class ElectionsWidgetViewModel(
    widget: SpectrumWidget
) {

    val title: LiveData<String> = MutableLiveData(widget.title)
    val deepLink: LiveData<String> = MutableLiveData(widget.deepLink)
}
