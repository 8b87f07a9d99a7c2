/*
 * Builds the navigation directions available from the following tab. A private data class turns
 * the five article-detail arguments into a Bundle keyed by argument name. Companion factories
 * return that class, an argument-less ActionOnlyNavDirections, or the result of the matching
 * FollowingDirections global action. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class FollowingTabFragmentDirections private constructor() {
  /**
   * The defaults match the actionNavArticleDetail factory, so omitted arguments arrive with the
   * same values either way.
   */
  private data class ActionNavArticleDetail(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_article_detail

    /**
     * A new Bundle is built on every read. The zero and false defaults are still written, so every
     * key is present on the receiving side. Null strings are stored as null under their keys.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        result.putString("weatherLocation", this.weatherLocation)
        result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
        result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        return result
      }
  }

  companion object {
    public fun actionNavArticleDetail(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
    ): NavDirections = ActionNavArticleDetail(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff)

    /**
     * Only the action id is sent, so the destination gets an empty argument set.
     */
    public fun actionNavFollowingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_following_fragment)

    /**
     * The global actions pass their arguments straight to FollowingDirections and keep the same
     * defaults.
     */
    public fun actionGlobalError(): NavDirections = FollowingDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = FollowingDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * popInclusiveOnCancel defaults to true, while every other boolean flag in this object
     * defaults to false.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        FollowingDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        FollowingDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
