/*
 * A home-page layout item for an election button, holding a race url, a fixed view-more style and
 * a fixed label resource.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ButtonStyle

class ButtonElectionResultLayoutViewModel(raceURL: String?) : HomePageLayoutViewModel() {
  override val type = HomePageLayoutType.ELECTION_BUTTON
  val raceURL: LiveData<String?> = MutableLiveData(raceURL)
  val style = ButtonStyle.VIEW_MORE
  val text: LiveData<Int> = MutableLiveData(R.string.learn_about_race)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonElectionResultLayoutViewModel) return false

    // A null url is treated as empty, so null and "" compare equal; hashCode uses orEmpty to
    // match.
    val local = this.raceURL.value ?: ""
    val compared = other.raceURL.value ?: ""

    return local == compared
      && type == other.type
  }

  override fun hashCode(): Int {
    var result = raceURL.value.orEmpty().hashCode()
    result = 31 * result + type.hashCode()
    return result
  }
}
