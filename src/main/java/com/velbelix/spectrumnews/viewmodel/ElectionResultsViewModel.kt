package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ElectionDisplayData

open class ElectionResultsViewModel(
  private val data: ElectionDisplayData,
  private val isLive: Boolean
) : ExceptionHandlingViewModel() {

  private val _layouts = MutableLiveData<List<HomePageLayoutViewModel>>()
  val layouts: LiveData<List<HomePageLayoutViewModel>>
    get() = _layouts

  fun fetchElectionData() {
    // The constructor's isLive overrides the value carried in data, and copy leaves data
    // unchanged.
    val electionDisplayData = data.copy(liveIndicator = isLive)
    // postValue lets this run off the main thread. Layouts are built from a one-item list.
    _layouts.postValue(HomePageLayoutViewModel.createViewModels(listOf(electionDisplayData)))
  }
}
