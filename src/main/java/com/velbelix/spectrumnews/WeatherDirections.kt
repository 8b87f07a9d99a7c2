/*
 * Builds the NavDirections for global navigation actions, each pairing an action id with a Bundle
 * of arguments. The companion's factory functions are the only way in: actions without arguments
 * return ActionOnlyNavDirections, and the others wrap their values in private data classes. Those
 * classes build their Bundle when arguments is read, using keys that the receiving destination
 * reads back by the same names.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so callers reach the actions
 * only through the companion object.
 */
class WeatherDirections private constructor() {

  private data class ActionGlobalStartSignIn(
      val overrideCloseButtonRule: Boolean = false,
      val overrideAutoInitiateTveLoginRule: Boolean = false,
      val onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_start_sign_in

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("overrideCloseButtonRule", this.overrideCloseButtonRule)
      result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
      // The destination's type is checked at runtime. A Parcelable type is stored with
      // putParcelable, otherwise a Serializable type with putSerializable, and a type that is
      // neither is left out of the Bundle. A null value goes through the nullable casts and is
      // stored as null under the same key.
      if (Parcelable::class.java.isAssignableFrom(OnCancelStartSignInDestination::class.java)) {
        result.putParcelable("onCancelStartSignInDestination",
            this.onCancelStartSignInDestination as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OnCancelStartSignInDestination::class.java)) {
        result.putSerializable("onCancelStartSignInDestination",
            this.onCancelStartSignInDestination as Serializable?)
      }
      return result
    }
  }

  private data class ActionGlobalToArticle(
      val articleUrl: String? = null,
      val weatherLocation: String? = null,
      val articleVodPlayedTimeMilliseconds: Long = 0L,
      val lastPlatformInteractedWith: String? = null,
      val isWhereYouLeftOff: Boolean = false,
      val openAccessAuthentication: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_article

    /**
     * Null strings are still put under their keys, so the Bundle holds all six keys whatever is
     * passed.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("articleUrl", this.articleUrl)
      result.putString("weatherLocation", this.weatherLocation)
      result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
      result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
      result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
      result.putString("openAccessAuthentication", this.openAccessAuthentication)
      return result
    }
  }

  private data class ActionGlobalToSignInRequired(
      val popInclusiveOnCancel: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_sign_in_required

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("popInclusiveOnCancel", this.popInclusiveOnCancel)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments are an empty Bundle.
     */
    fun actionGlobalError(): NavDirections = ActionOnlyNavDirections(R.id.action_global_error)

    /**
     * The defaults match the data class, so actionGlobalStartSignIn() yields both booleans false
     * and a null destination.
     */
    fun actionGlobalStartSignIn(
        overrideCloseButtonRule: Boolean = false,
        overrideAutoInitiateTveLoginRule: Boolean = false,
        onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = ActionGlobalStartSignIn(
        overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination
    )

    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        ActionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_un_entitled_content_message_fragment)

    /**
     * For example, actionGlobalToArticle(articleUrl = "a") gives articleUrl "a",
     * articleVodPlayedTimeMilliseconds 0, isWhereYouLeftOff false, and null for the other three
     * string keys.
     */
    fun actionGlobalToArticle(
        articleUrl: String? = null,
        weatherLocation: String? = null,
        articleVodPlayedTimeMilliseconds: Long = 0L,
        lastPlatformInteractedWith: String? = null,
        isWhereYouLeftOff: Boolean = false,
        openAccessAuthentication: String? = null
    ): NavDirections = ActionGlobalToArticle(
        articleUrl,
        weatherLocation,
        articleVodPlayedTimeMilliseconds,
        lastPlatformInteractedWith,
        isWhereYouLeftOff,
        openAccessAuthentication
    )

    fun actionGlobalToUnableToCast(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_unable_to_cast)

    fun actionGlobalToMissingWebviewDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_missing_webview_dialog)
  }
}
