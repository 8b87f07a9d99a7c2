/*
 * Exposes the global error action for the measure screen by delegating to NewsDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavDirections

class MeasureFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
  }
}
