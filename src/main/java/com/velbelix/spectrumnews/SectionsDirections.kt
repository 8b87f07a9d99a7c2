/*
 * Builds the NavDirections objects for global navigation actions, each reached only through a
 * companion factory because the outer constructor and the data classes are private. Actions
 * without arguments return an ActionOnlyNavDirections holding just a destination action id.
 * Actions with arguments return a private data class that pairs a fixed action id with a Bundle
 * built from its properties. The Bundle keys match the property names, and the Navigation library
 * reads the arguments under those keys.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import java.io.Serializable

public class SectionsDirections private constructor() {
  /**
   * Being a data class, two instances built from equal argument values compare equal and share a
   * hash code.
   */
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
     * Builds a new Bundle on every read. A null string is still put under its key as a null value,
     * so every key is present even when the caller passed nothing.
     */
    override val arguments: Bundle
      get() {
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

  /**
   * With no argument the factory passes true, so the Bundle then holds popInclusiveOnCancel =
   * true.
   */
  private data class ActionGlobalToSignInRequired(
    val popInclusiveOnCancel: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_sign_in_required

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("popInclusiveOnCancel", this.popInclusiveOnCancel)
        return result
      }
  }

  private data class ActionGlobalStartSignIn(
    val overrideCloseButtonRule: Boolean = false,
    val overrideAutoInitiateTveLoginRule: Boolean = false,
    val onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_start_sign_in

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("overrideCloseButtonRule", this.overrideCloseButtonRule)
        result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        // The runtime type check picks the Bundle method. Parcelable is tried first, so it wins if
        // the type implements both interfaces. If the type implements neither, the key is left out
        // of the Bundle. A null value passes through either cast as null.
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

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    public fun actionGlobalError(): NavDirections = ActionOnlyNavDirections(R.id.action_global_error)

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = ActionGlobalStartSignIn(overrideCloseButtonRule, overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination)

    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        ActionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_un_entitled_content_message_fragment)

    /**
     * Every parameter has a default. For example, actionGlobalToArticle(articleUrl = "x") yields a
     * Bundle with articleVodPlayedTimeMilliseconds 0, isWhereYouLeftOff false and the other
     * strings null.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = ActionGlobalToArticle(articleUrl, weatherLocation, articleVodPlayedTimeMilliseconds,
        lastPlatformInteractedWith, isWhereYouLeftOff, openAccessAuthentication)

    public fun actionGlobalToUnableToCast(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_unable_to_cast)

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_missing_webview_dialog)
  }
}
