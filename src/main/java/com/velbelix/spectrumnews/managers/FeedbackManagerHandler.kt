package com.velbelix.spectrumnews.managers

/**
 * FeedbackManagerHandler interface
 *
 * Interface for delegates of the managers.
 * Performs the follow-up action chosen
 * from the user's feedback prompt.
 */
interface FeedbackManagerHandler {

    /**
     * Launches the PlayStore where the device app
     * is located, allowing the user to provide their
     * feedback in the form of a rating.
     */
    fun showPlayStore(url: String)

    /**
     * Shows a screen at the given URL where the user
     * can provide their feedback.
     */
    fun showFeedbackFragment(url:String)

}
