/*
 * Sends this screen's global error action through the news graph's directions.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class CurrentConditionsDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
  }
}
