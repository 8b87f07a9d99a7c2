/*
 * Exposes the global navigation actions for the device location screen by forwarding each call to
 * WeatherDirections with the same arguments. The parameter defaults here match those passed on, so
 * callers that omit arguments get the same NavDirections as calling WeatherDirections directly.
 * The private constructor leaves the companion functions as the only entry point.
 */
package com.velbelix.spectrumnews.location

import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class DeviceLocationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Defaults to true, unlike the Boolean flags of actionGlobalStartSignIn, which default to
     * false.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * Every argument is optional: the strings default to null, the played time to 0 milliseconds
     * and isWhereYouLeftOff to false.
     */
    fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = WeatherDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    fun actionGlobalToUnableToCast(): NavDirections =
        WeatherDirections.actionGlobalToUnableToCast()

    fun actionGlobalToMissingWebviewDialog(): NavDirections =
        WeatherDirections.actionGlobalToMissingWebviewDialog()
  }
}
