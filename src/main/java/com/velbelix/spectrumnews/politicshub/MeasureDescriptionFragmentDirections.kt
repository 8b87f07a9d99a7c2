/*
 * Exposes the global navigation actions to the measure description screen, with each function
 * passing its arguments unchanged to the matching SectionsDirections function. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.velbelix.spectrumnews.politicshub

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.SectionsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class MeasureDescriptionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = SectionsDirections.actionGlobalError()

    /**
     * These defaults are evaluated here and passed explicitly, so changing a default in
     * SectionsDirections does not change what a no-argument call here sends.
     */
    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = SectionsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike the other flags in this object, this one defaults to true.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        SectionsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        SectionsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * Every argument is optional. A call with none forwards null for each string, 0L for the
     * played time and false for isWhereYouLeftOff.
     */
    fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = SectionsDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    fun actionGlobalToUnableToCast(): NavDirections =
        SectionsDirections.actionGlobalToUnableToCast()

    fun actionGlobalToMissingWebviewDialog(): NavDirections =
        SectionsDirections.actionGlobalToMissingWebviewDialog()
  }
}
