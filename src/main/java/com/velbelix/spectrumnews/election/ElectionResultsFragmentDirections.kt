/*
 * Provides the navigation actions available from the election results screen, each as a
 * NavDirections object that pairs an action id with an argument Bundle. The two local actions are
 * private data classes built through the companion factories: one opens article details with
 * optional arguments, and one opens a ballot view with a required Ballot. The global actions hand
 * off to NewsDirections, so callers can reach shared destinations through this screen's directions
 * as well.
 */
package com.velbelix.spectrumnews.election

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration
import com.velbelix.spectrumnews.data.politicshub.Ballot
import java.io.Serializable

class ElectionResultsFragmentDirections private constructor() {
  /**
   * Every argument is optional and has a default, so the factory can be called with no arguments
   * at all and the destination still receives all five keys.
   */
  private data class ActionElectionResultsFragmentToArticleDetailsFragment(
    val articleUrl: String? = null,
    val weatherLocation: String? = null,
    val articleVodPlayedTimeMilliseconds: Long = 0L,
    val lastPlatformInteractedWith: String? = null,
    val isWhereYouLeftOff: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_ElectionResultsFragment_to_articleDetailsFragment

    /**
     * A new Bundle is built on each read, and null strings are still stored under their keys. Each
     * key string must match the argument name that the article details destination reads.
     */
    override val arguments: Bundle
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

  private data class ActionElectionResultsFragmentToBallot(
    val ballot: Ballot
  ) : NavDirections {
    override val actionId: Int = R.id.action_ElectionResultsFragment_to_ballot

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs against Ballot's class at runtime. Parcelable is tested first, so a type
        // that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putParcelable("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putSerializable("ballot", this.ballot as Serializable)
        } else {
          // The exception is thrown when the arguments are read during navigation, not when the
          // action is created.
          throw UnsupportedOperationException(Ballot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionElectionResultsFragmentToBallot(ballot: Ballot): NavDirections =
        ActionElectionResultsFragmentToBallot(ballot)

    public fun actionElectionResultsFragmentToArticleDetailsFragment(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
    ): NavDirections =
        ActionElectionResultsFragmentToArticleDetailsFragment(
        articleUrl = articleUrl,
        weatherLocation = weatherLocation,
        articleVodPlayedTimeMilliseconds = articleVodPlayedTimeMilliseconds,
        lastPlatformInteractedWith = lastPlatformInteractedWith,
        isWhereYouLeftOff = isWhereYouLeftOff)

    /**
     * The global actions carry no ids or Bundles of their own here and simply return
     * NewsDirections' objects.
     */
    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule = overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule = overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination = onCancelStartSignInDestination)

    /**
     * Unlike the other Boolean flags in this class, popInclusiveOnCancel defaults to true.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true):
        NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel =
        popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration):
        NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData)
  }
}
