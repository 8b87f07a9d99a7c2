/*
 * Declares callbacks for outside media resource clicks and candidate email clicks.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.AdditionalResource

interface PoliticsHubProfileHandler {
    fun onOutsideMediaClicked(resource: AdditionalResource)
    fun candidateEmailClicked(email: String)
}
