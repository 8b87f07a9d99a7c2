/*
 * Receives the clicked view when civic engine feedback is tapped.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import android.view.View

interface CivicEngineFeedbackHandler {
    fun onCivicEngineFeedbackClicked(view: View)
}
