package com.velbelix.spectrumnews.cast

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

/**
 * Every action just forwards its arguments to WeatherDirections, so these routes match that
 * graph's. The private constructor leaves the companion functions as the only entry point.
 */
class UnableCastDialogFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

    /**
     * @param overrideCloseButtonRule Override how a close X is displayed on a view
     * @param overrideAutoInitiateTveLoginRule Override whether this flow initiates a TvE login or not
     * @param onCancelStartSignInDestination Where to return the user to if they exit out of the TvE login flow.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ):
        NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike the Boolean flags elsewhere in this class, popInclusiveOnCancel defaults to true, so
     * callers must pass false explicitly to change it.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * @param isWhereYouLeftOff If its Where You Left Off or not
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ):
        NavDirections = WeatherDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    public fun actionGlobalToUnableToCast(): NavDirections =
        WeatherDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        WeatherDirections.actionGlobalToMissingWebviewDialog()
  }
}
