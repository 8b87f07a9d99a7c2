/*
 * Builds the navigation requests for each destination reachable from the weather screen, pairing
 * an action resource id with a Bundle of arguments. Callers use only the companion factories,
 * which return the NavDirections interface and keep the concrete classes private. Each private
 * class turns its constructor values into a new Bundle every time arguments is read, keyed by
 * fixed strings. Actions without arguments reuse ActionOnlyNavDirections, and the global error
 * action is taken from WeatherDirections.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.data.Closing

/**
 * The private constructor stops anyone from creating an instance, so the companion object is the
 * only entry point.
 */
class WeatherFragmentDirections private constructor() {
  /**
   * The key defaults to an empty string rather than null. A null passed in explicitly is still
   * written into the Bundle as null.
   */
  private data class ActionWeatherFragmentToAlertDetailsFragment(
    public val alertDetailKey: String? = ""
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_weatherFragment_to_alertDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("alertDetailKey", this.alertDetailKey)
        return result
      }
  }

  /**
   * Because this is a data class holding an array, equals and hashCode compare the array
   * reference, not its elements.
   */
  private data class ActionWeatherFragmentToAlertListFragment(
    public val alerts: Array<Alert>? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_weatherFragment_to_alertListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null array is stored under the key as null, so the key is still present in the Bundle.
        result.putParcelableArray("alerts", this.alerts)
        return result
      }
  }

  private data class ActionWeatherFragmentToUserUploadFragment(
    public val shareUrl: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_weatherFragment_to_UserUploadFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("shareUrl", this.shareUrl)
        return result
      }
  }

  private data class ActionWeatherFragmentToClosureAlertListFragment(
    public val closures: Array<Closing>? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_weatherFragment_to_closureAlertListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("closures", this.closures)
        return result
      }
  }

  /**
   * The scope defaults to the R.id.weather resource id, and weatherLocation defaults to null.
   */
  private data class ActionWeatherDestToArticleDetail(
    public val articleUrl: String,
    public val articleDetailFragmentScope: Int = R.id.weather,
    public val weatherLocation: String? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_weather_dest_to_article_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        // The scope is stored as a primitive int, so it is always present, unlike the nullable
        // string values.
        result.putInt("articleDetailFragmentScope", this.articleDetailFragmentScope)
        result.putString("weatherLocation", this.weatherLocation)
        return result
      }
  }

  public companion object {
    public fun actionWeatherFragmentToAlertDetailsFragment(alertDetailKey: String? = ""): NavDirections =
        ActionWeatherFragmentToAlertDetailsFragment(alertDetailKey)

    public fun actionWeatherFragmentToAlertListFragment(alerts: Array<Alert>? = null): NavDirections
        = ActionWeatherFragmentToAlertListFragment(alerts)

    /**
     * These actions carry no arguments of their own, so only the action id is needed.
     */
    public fun actionWeatherFragmentToWeatherLocationSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weatherFragment_to_weatherLocationSearchFragment)

    public fun actionWeatherFragmentToUserUploadFragment(shareUrl: String): NavDirections =
        ActionWeatherFragmentToUserUploadFragment(shareUrl)

    public fun actionWeatherMap(): NavDirections = ActionOnlyNavDirections(R.id.action_weather_map)

    public fun actionWeatherFragmentToClosureAlertListFragment(closures: Array<Closing>? = null):
        NavDirections = ActionWeatherFragmentToClosureAlertListFragment(closures)

    public fun actionWeatherDestToArticleDetail(
      articleUrl: String,
      articleDetailFragmentScope: Int = R.id.weather,
      weatherLocation: String? = null
    ): NavDirections = ActionWeatherDestToArticleDetail(articleUrl, articleDetailFragmentScope,
        weatherLocation)

    /**
     * This action comes from the shared WeatherDirections object rather than from a class defined
     * in this one.
     */
    public fun actionGlobalError(): NavDirections = WeatherDirections.actionGlobalError()
  }
}
