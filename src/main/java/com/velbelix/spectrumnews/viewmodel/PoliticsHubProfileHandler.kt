/*
 * Callbacks for a candidate email tap and an outside media link tap.
 */
package com.velbelix.spectrumnews.viewmodel

interface PoliticsHubProfileHandler {
    fun candidateEmailClicked(email: String)
    fun onOutsideMediaClicked(link: String)
}
