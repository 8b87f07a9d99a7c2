/*
 * Sends this screen's global error action through the live TV graph's directions.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = LiveTvDirections.actionGlobalError()
  }
}
