/*
 * Builds NavDirections values for actions leaving the weather screen, each pairing an R.id action
 * id with an argument Bundle. Argument-free actions wrap the id in ActionOnlyNavDirections.
 * Actions with arguments build a private data class whose arguments getter copies each field into
 * a Bundle under a fixed string key. The global actions pass straight through to
 * WeatherDirections. No state is shared between calls.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.WeatherDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.Closing

/**
 * The private constructor means no instance of the outer class can be made, so the companion
 * functions are the only way in.
 */
class WeatherFragmentDirections private constructor() {
  /**
   * These defaults match actionWeatherDestToArticleDetail. A call with no arguments gives null
   * strings, a playback time of zero and false, and all of them are still written into the Bundle.
   */
  private data class ActionWeatherDestToArticleDetail(
    val articleUrl: String? = null,
    val weatherLocation: String? = null,
    val articleVodPlayedTimeMilliseconds: Long = 0L,
    val lastPlatformInteractedWith: String? = null,
    val isWhereYouLeftOff: Boolean = false,
    val openAccessAuthentication: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_weather_dest_to_article_detail

    /**
     * A new Bundle is built on every read, so changes to a returned Bundle never reach this
     * object. Null strings are stored as keys with null values; they are not left out.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("articleUrl", this.articleUrl)
      result.putString("weatherLocation", this.weatherLocation)
      result.putLong("articleVodPlayedTimeMilliseconds",
          this.articleVodPlayedTimeMilliseconds)
      result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
      result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
      result.putString("openAccessAuthentication", this.openAccessAuthentication)
      return result
    }
  }

  /**
   * The default is an empty string, not null. Leaving out alertDetailKey puts "" in the Bundle,
   * while passing null puts null.
   */
  private data class ActionWeatherFragmentToAlertDetailsFragment(
    val alertDetailKey: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_weatherFragment_to_alertDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("alertDetailKey", this.alertDetailKey)
      return result
    }
  }

  /**
   * Both fields are required and non-null. For example, 3 and "Austin" give a Bundle with
   * selectedIndex=3 and weatherLocationName="Austin". The index is not range-checked here.
   */
  private data class ActionWeatherFragmentToHourlyWeatherFragment(
    val selectedIndex: Int,
    val weatherLocationName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_weatherFragment_to_hourlyWeatherFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("selectedIndex", this.selectedIndex)
      result.putString("weatherLocationName", this.weatherLocationName)
      return result
    }
  }

  private data class ActionWeatherFragmentToUserUploadFragment(
    val shareUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_weatherFragment_to_UserUploadFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("shareUrl", this.shareUrl)
      return result
    }
  }

  /**
   * In a data class, an Array field is compared by reference in equals and hashCode. Two instances
   * whose arrays hold equal Closing elements are therefore not equal.
   */
  private data class ActionWeatherFragmentToWeatherClosuresFragment(
    val closures: Array<Closing>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_weatherFragment_to_weatherClosuresFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null closures array is stored under the key as a null value.
      result.putParcelableArray("closures", this.closures)
      return result
    }
  }

  /**
   * Each function returns the NavDirections interface, so the private classes stay hidden from
   * callers.
   */
  companion object {
    fun actionWeatherFragmentToAlertDetailsFragment(alertDetailKey: String? = ""): NavDirections =
        ActionWeatherFragmentToAlertDetailsFragment(alertDetailKey)

    fun actionWeatherFragmentToWeatherAlertsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_weatherAlertsFragment)

    fun actionWeatherFragmentToWeatherLocationSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_weatherLocationSearchFragment)

    fun actionWeatherFragmentToUserUploadFragment(shareUrl: String): NavDirections =
        ActionWeatherFragmentToUserUploadFragment(shareUrl)

    /**
     * Like the other ActionOnlyNavDirections results, this carries only the action id and an empty
     * argument Bundle.
     */
    fun actionWeatherMap(): NavDirections = ActionOnlyNavDirections(R.id.action_weather_map)

    fun actionWeatherFragmentToWeatherClosuresFragment(closures: Array<Closing>? = null):
        NavDirections = ActionWeatherFragmentToWeatherClosuresFragment(closures)

    /**
     * Takes the same parameters and defaults as actionGlobalToArticle, but uses this screen's own
     * action id instead of the global one.
     */
    fun actionWeatherDestToArticleDetail(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = ActionWeatherDestToArticleDetail(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    fun actionWeatherFragmentToWeatherAlertNotificationDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_weatherAlertNotificationDialogFragment)

    fun actionWeatherFragmentToDeviceLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_deviceLocationFragment)

    fun actionWeatherFragmentToCurrentConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_currentConditionsFragment)

    fun actionWeatherFragmentToDailyWeatherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_dailyWeatherFragment)

    fun actionWeatherFragmentToHourlyWeatherFragment(selectedIndex: Int,
        weatherLocationName: String): NavDirections =
        ActionWeatherFragmentToHourlyWeatherFragment(selectedIndex, weatherLocationName)

    /**
     * The actionGlobal functions add no behavior of their own. They pass their arguments to
     * WeatherDirections unchanged.
     */
    fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()

    fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = WeatherDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike every other Boolean default here, popInclusiveOnCancel defaults to true.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        WeatherDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        WeatherDirections.actionGlobalToUnEntitledContentMessageFragment()

    fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = WeatherDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    fun actionGlobalToUnableToCast(): NavDirections = WeatherDirections.actionGlobalToUnableToCast()

    fun actionGlobalToMissingWebviewDialog(): NavDirections =
        WeatherDirections.actionGlobalToMissingWebviewDialog()
  }
}
