/*
 * Builds navigation requests for the home page: each companion function returns a NavDirections
 * that pairs an action resource id with a Bundle of arguments for a NavController to consume.
 * Actions without arguments use ActionOnlyNavDirections. Actions with arguments use private data
 * classes whose arguments getter writes each field under a fixed string key. Global actions pass
 * their parameters through to NewsDirections. The returned objects hold only the values given to
 * them and share no state, and the key strings are the contract with whatever reads the bundle
 * back.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.MarketMigration
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.politicshub.PoliticsHubDestination
import java.io.Serializable

/**
 * The constructor is private, so nothing instantiates this class; callers use only the companion
 * functions.
 */
class HomePageFragmentDirections private constructor() {
  /**
   * Every argument is optional: strings default to null, the played time to 0L and the flag to
   * false. Being a data class, two instances with equal arguments compare equal.
   */
  private data class ActionHomePageFragmentToArticleDetailsFragment(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false,
    public val openAccessAuthentication: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePageFragment_to_articleDetailsFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read, so changes to one returned bundle never reach
        // later reads. putString stores a null value under its key, so a default instance still
        // yields all six keys: the four strings null, articleVodPlayedTimeMilliseconds 0 and
        // isWhereYouLeftOff false.
        val __result = Bundle()
        __result.putString("articleUrl", this.articleUrl)
        __result.putString("weatherLocation", this.weatherLocation)
        __result.putLong("articleVodPlayedTimeMilliseconds",
            this.articleVodPlayedTimeMilliseconds)
        __result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        __result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        __result.putString("openAccessAuthentication", this.openAccessAuthentication)
        return __result
      }
  }

  /**
   * The list type defaults to "topic", so the no-argument factory yields a bundle with "type"
   * mapped to "topic".
   */
  private data class ActionHomePageFragmentToArticleListFragment(
    public val type: String = "topic"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePageFragment_to_articleListFragment

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putString("type", this.type)
        return __result
      }
  }

  private data class ActionHomePageFragmentToBallot(
    public val ballot: Ballot
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePageFragment_to_ballot

    public override val arguments: Bundle
      /**
       * Silences the Kotlin warning on casting a type not statically known to implement Parcelable
       * or Serializable; the runtime check below decides which cast runs.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val __result = Bundle()
        // The interface check runs on the Ballot class, not the instance, and Parcelable is tried
        // first, so a class implementing both is stored as Parcelable. If neither applies, the
        // exception is thrown only when arguments is read, not when the factory builds the object.
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
          __result.putParcelable("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
          __result.putSerializable("ballot", this.ballot as Serializable)
        } else {
          throw UnsupportedOperationException(Ballot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Carries election data plus a live flag; neither has a default, so both must be supplied.
   */
  private data class ActionNavElectionResults(
    public val displayData: ElectionDisplayData,
    public val isLive: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_election_results

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val __result = Bundle()
        // displayData goes through the same Parcelable-then-Serializable choice as Ballot. If that
        // branch throws, isLive is never written because the exception leaves the getter first.
        if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          __result.putParcelable("displayData", this.displayData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          __result.putSerializable("displayData", this.displayData as Serializable)
        } else {
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putBoolean("isLive", this.isLive)
        return __result
      }
  }

  /**
   * The feedback URL is a non-null String, so the bundle always holds a non-null value under
   * "feedbackUrl".
   */
  private data class ActionNavFeedbackHome(
    public val feedbackUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_feedback_home

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putString("feedbackUrl", this.feedbackUrl)
        return __result
      }
  }

  /**
   * This class and the two that follow store the same single value under the same
   * "onSuccessDestination" key and differ only in their action id.
   */
  private data class ActionNavPoliticsAddressSearch(
    public val onSuccessDestination: PoliticsHubDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_politics_address_search

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val __result = Bundle()
        // PoliticsHubDestination is stored as Parcelable if its class implements it, otherwise as
        // Serializable; if it implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putParcelable("onSuccessDestination",
              this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putSerializable("onSuccessDestination",
              this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Same argument and serialization rule as the address search action, bound to the politics hub
   * location action id.
   */
  private data class ActionNavPoliticsHubLocation(
    public val onSuccessDestination: PoliticsHubDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_politics_hub_location

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putParcelable("onSuccessDestination",
              this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putSerializable("onSuccessDestination",
              this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Same argument and serialization rule again, bound to the action leading from the news
   * destination to the address search screen.
   */
  private data class ActionNewsDestToPoliticsAddressSearchFragment(
    public val onSuccessDestination: PoliticsHubDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_news_dest_to_politicsAddressSearchFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putParcelable("onSuccessDestination",
              this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          __result.putSerializable("onSuccessDestination",
              this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  /**
   * Every factory returns the NavDirections interface, so the private classes above are never
   * exposed to callers.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and supplies an empty arguments bundle.
     */
    public fun actionNavSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_settings)

    public fun actionNavSearchSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_search_settings)

    /**
     * These defaults match the data class defaults, so a call with no arguments equals
     * constructing the class with its own defaults.
     */
    public fun actionHomePageFragmentToArticleDetailsFragment(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = ActionHomePageFragmentToArticleDetailsFragment(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff,
      openAccessAuthentication
    )

    public fun actionNavPoliticsAddressSearch(onSuccessDestination: PoliticsHubDestination):
        NavDirections = ActionNavPoliticsAddressSearch(onSuccessDestination)

    public fun actionNavFeedbackHome(feedbackUrl: String): NavDirections =
        ActionNavFeedbackHome(feedbackUrl)

    public fun actionHomePageFragmentToSectionListDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homePageFragment_to_sectionListDetailsFragment)

    /**
     * For example, actionHomePageFragmentToArticleListFragment("section") writes "section" under
     * "type", while omitting the argument writes "topic".
     */
    public fun actionHomePageFragmentToArticleListFragment(type: String = "topic"): NavDirections =
        ActionHomePageFragmentToArticleListFragment(type)

    /**
     * Both parameters are required; serialization of displayData is deferred until the arguments
     * bundle is read.
     */
    public fun actionNavElectionResults(displayData: ElectionDisplayData, isLive: Boolean):
        NavDirections = ActionNavElectionResults(displayData, isLive)

    public fun actionHomePageFragmentToBallot(ballot: Ballot): NavDirections =
        ActionHomePageFragmentToBallot(ballot)

    public fun actionNewsDestToPoliticsAddressSearchFragment(onSuccessDestination: PoliticsHubDestination):
        NavDirections = ActionNewsDestToPoliticsAddressSearchFragment(onSuccessDestination)

    public fun actionHomePageFragmentToPoliticsHubRoutingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homePageFragment_to_politicsHubRoutingFragment)

    public fun actionNavPoliticsHubLocation(onSuccessDestination: PoliticsHubDestination):
        NavDirections = ActionNavPoliticsHubLocation(onSuccessDestination)

    public fun actionHomePageFragmentToRecentActivityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homePageFragment_to_recentActivityFragment)

    /**
     * The global actions below forward to NewsDirections. Each call passes every parameter
     * explicitly, so the defaults declared in this companion are the ones that take effect on this
     * path.
     */
    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    /**
     * All three sign-in parameters are optional: both override flags default to false and the
     * cancel destination to null.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(
      overrideCloseButtonRule,
      overrideAutoInitiateTveLoginRule,
      onCancelStartSignInDestination
    )

    /**
     * popInclusiveOnCancel defaults to true, unlike the other boolean parameters in this
     * companion, which default to false.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * The market migration data is required and is passed through unchanged.
     */
    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
        NewsDirections.actionGlobalToMarketMigration(marketMigrationData)

    /**
     * Takes the same parameters and defaults as the article details factory but targets the global
     * article action instead of the home page action.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections = NewsDirections.actionGlobalToArticle(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff,
      openAccessAuthentication
    )

    public fun actionGlobalToUnableToCast(): NavDirections =
        NewsDirections.actionGlobalToUnableToCast()

    /**
     * returnOnConfirmation has no default, so every caller must choose it.
     */
    public fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
        NavDirections =
        NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

    /**
     * Takes no arguments and simply forwards to the matching NewsDirections action.
     */
    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        NewsDirections.actionGlobalToMissingWebviewDialog()
  }
}
