package com.velbelix.spectrumnews.viewmodel

import android.view.View

/**
 * Receives the tapped view when civic engine feedback is clicked.
 */
interface CivicEngineFeedbackHandler {
  fun onCivicEngineFeedbackClicked(view: View)
}
