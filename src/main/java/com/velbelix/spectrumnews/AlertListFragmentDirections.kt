/*
 * Builds navigation actions from the alert list: one to alert details that carries an
 * alertDetailKey string, empty by default, and a global error action taken from WeatherDirections.
 * The private constructor leaves the companion functions as the only entry points.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavDirections

class AlertListFragmentDirections private constructor() {
  private data class ActionAlertListFragmentToAlertDetailsFragment(
    val alertDetailKey: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_alertListFragment_to_alertDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("alertDetailKey", this.alertDetailKey)
      return result
    }
  }

  companion object {
    fun actionAlertListFragmentToAlertDetailsFragment(alertDetailKey: String = ""): NavDirections =
        ActionAlertListFragmentToAlertDetailsFragment(alertDetailKey)

    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
  }
}
