/*
 * Gives the sign-in-required screen its global navigation actions, each forwarding its arguments
 * unchanged to WeatherDirections. It matches ArticleSearchFragmentDirections except that it
 * targets WeatherDirections and has no market-migration or location-confirmation action. The
 * constructor is private, so the companion functions are the only entry points.
 */
package com.velbelix.spectrumnews.auth

import androidx.navigation.NavDirections

import com.velbelix.spectrumnews.WeatherDirections

class SignInRequiredFragmentDirections private constructor() {
  companion object {

    public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

    /**
     * Passing an OnCancelStartSignInDestination here is how a caller chooses where closing
     * StartSignInFragment pops back to.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = WeatherDirections.actionGlobalStartSignIn(
        overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination
        )

    /**
     * Defaults to true, matching the fallback SignInRequiredFragmentArgs uses when the key is
     * absent.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * Only the played time is non-null, and it defaults to 0L.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = WeatherDirections.actionGlobalToArticle(
        articleUrl,
        weatherLocation,
        articleVodPlayedTimeMilliseconds,
        lastPlatformInteractedWith,
        isWhereYouLeftOff,
        openAccessAuthentication
        )

    public fun actionGlobalToUnableToCast(): NavDirections =
        WeatherDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        WeatherDirections.actionGlobalToMissingWebviewDialog()
  }
}
