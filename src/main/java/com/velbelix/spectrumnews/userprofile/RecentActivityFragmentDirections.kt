/*
 * Typed navigation actions available from the recent-activity screen. The one local action keeps
 * its arguments in a private data class whose Bundle is built on each read of arguments. Every
 * other action is a global one forwarded unchanged to NewsDirections. The private constructor
 * leaves the companion as the only way to get directions.
 */
package com.velbelix.spectrumnews.userprofile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

class RecentActivityFragmentDirections private constructor() {
  private data class ActionRecentActivityToArticleDetail(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false,
  ) : NavDirections {
    /**
     * Navigation resolves this id against the graph, and the key names written below must match
     * that destination's argument names.
     */
    public override val actionId: Int = R.id.action_recent_activity_to_article_detail

    public override val arguments: Bundle
      get() {
        // A fresh Bundle on every read, with all five keys always written; null strings are stored
        // as null values and the play time defaults to 0.
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        result.putString("weatherLocation", this.weatherLocation)
        result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
        result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        return result
      }
  }

  public companion object {
    /**
     * Every parameter has a default, so callers name only what they need, as the fragment does
     * with url, play time and platform.
     */
    public fun actionRecentActivityToArticleDetail(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
    ): NavDirections = ActionRecentActivityToArticleDetail(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff
    )

    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
        NewsDirections.actionGlobalToMarketMigration(marketMigrationData)
  }
}
