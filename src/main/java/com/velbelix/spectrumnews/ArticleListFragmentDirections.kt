/*
 * Builds the navigation actions that leave the article list, each as a NavDirections value.
 * actionArticleListToDetails packs the same five article values under the same keys as the detail
 * screen's action, but under its own action id. The four global actions are forwarded unchanged to
 * FollowingDirections, so both screens give them the same defaults.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

public class ArticleListFragmentDirections private constructor() {
  /**
   * Private, so callers see it only as the NavDirections returned by the factory below.
   */
  private data class ActionArticleListToDetails(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_article_list_to_details

    /**
     * Writes all five keys into a new Bundle on every read, including null Strings; a call with no
     * arguments gives 0L for the play time and false for isWhereYouLeftOff.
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
    public fun actionArticleListToDetails(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false
    ): NavDirections = ActionArticleListToDetails(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff
    )

    public fun actionGlobalError(): NavDirections = FollowingDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = FollowingDirections.actionGlobalStartSignIn(
        overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * popInclusiveOnCancel defaults to true, unlike the Boolean flags of the other actions, which
     * default to false.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        FollowingDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        FollowingDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
