package com.velbelix.spectrumnews.viewmodel

/**
 * Click callbacks for a candidate's email address and outside media links.
 */
interface CandidateProfileHandler
{
    fun candidateEmailClicked(email: String)
    fun onOutsideMediaClicked(link: String)
}
