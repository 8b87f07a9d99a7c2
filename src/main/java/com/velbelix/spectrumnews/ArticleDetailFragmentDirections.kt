/*
 * Builds the navigation actions that leave the article detail screen, each as a NavDirections
 * value that pairs an action id with an argument Bundle. actionNavAnotherArticle wraps its five
 * article values in a private data class, and that class's arguments getter copies them into a
 * Bundle. The other local actions carry only an id through ActionOnlyNavDirections. The global
 * actions are forwarded unchanged to FollowingDirections, and no state is kept between calls.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

class ArticleDetailFragmentDirections private constructor() {
  /**
   * Being private, this class is reached only through actionNavAnotherArticle, which returns it
   * typed as NavDirections. Two instances with the same five values are equal.
   */
  private data class ActionNavAnotherArticle(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_another_article

    /**
     * Builds a new Bundle on every read, so editing a returned Bundle does not change later reads.
     * All five keys are always written, and a null String is still stored under its key; a call
     * with no arguments gives 0L and false.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        result.putString("weatherLocation", this.weatherLocation)
        result.putLong("articleVodPlayedTimeMilliseconds",
            this.articleVodPlayedTimeMilliseconds)
        result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        return result
      }
  }

  public companion object {
    public fun actionNavAnotherArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false
    ): NavDirections = ActionNavAnotherArticle(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff
    )

    public fun actionNavArticleDetailToLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_article_detail_to_login)

    public fun actionArticleDetailFragmentToNewsAlertNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_articleDetailFragment_to_newsAlertNotificationFragment)

    public fun actionArticleDetailFragmentToUnEntitledContentMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_articleDetailFragment_to_unEntitledContentMessageFragment)

    /**
     * The global actions below add nothing of their own and pass each argument straight on,
     * keeping the same defaults.
     */
    public fun actionGlobalError(): NavDirections = FollowingDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = FollowingDirections.actionGlobalStartSignIn(
        overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        FollowingDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        FollowingDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
