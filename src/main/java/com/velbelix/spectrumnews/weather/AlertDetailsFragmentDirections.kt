/*
 * Gives the alert details screen its navigation actions by forwarding every call, with its
 * arguments unchanged, to the matching WeatherDirections factory; the private constructor leaves
 * the companion functions as the only entry point.
 */
package com.velbelix.spectrumnews.weather

import androidx.navigation.NavDirections

import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class AlertDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

    /**
     * All three parameters default to false or null, so a bare call starts sign-in with neither
     * override flag set and with no cancel destination.
     */
    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike the other flags here, popInclusiveOnCancel defaults to true.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * Every article argument is optional, and the played time starts at zero milliseconds when
     * omitted.
     */
    fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = WeatherDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    fun actionGlobalToUnableToCast(): NavDirections =
        WeatherDirections.actionGlobalToUnableToCast()

    fun actionGlobalToMissingWebviewDialog(): NavDirections =
        WeatherDirections.actionGlobalToMissingWebviewDialog()
  }
}
