/*
 * Builds the navigation requests that can leave the section list details screen, each pairing an
 * action resource id with a Bundle of arguments. Callers get them only through the companion's
 * factory functions, because the nested classes and the outer constructor are private. Actions
 * with arguments use a private data class whose `arguments` getter fills a Bundle under fixed
 * string keys, so the screen reading them must use the same spellings. Actions without arguments
 * use ActionOnlyNavDirections, and the global actions are forwarded unchanged to
 * SectionsDirections.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.politicshub.PoliticsHubDestination
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made; it only groups the
 * nested classes and the companion object.
 */
class SectionListDetailsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal displayData and isLive compare equal and hash alike,
   * which matters if directions are compared or kept in sets.
   */
  private data class ActionNavElectionResults(
    public val displayData: ElectionDisplayData,
    public val isLive: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_election_results

    /**
     * The getter builds a fresh Bundle on every read, so changing one returned Bundle has no
     * effect on later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the runtime object, and Parcelable is tried
        // first, so a type implementing both goes in as Parcelable. Because the declared type
        // passed the check, the cast that follows cannot fail.
        if (Parcelable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          result.putParcelable("displayData", this.displayData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ElectionDisplayData::class.java)) {
          result.putSerializable("displayData", this.displayData as Serializable)
        } else {
          // This throws only when `arguments` is read, not when the object is built, so a wrong
          // type surfaces at navigation time. Enums take the Serializable branch because every
          // Java enum is Serializable.
          throw UnsupportedOperationException(ElectionDisplayData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is stored as a primitive boolean under the key "isLive", next to "displayData".
        result.putBoolean("isLive", this.isLive)
        return result
      }
  }

  /**
   * Follows the same Parcelable-then-Serializable choice as the election results action, for a
   * single onSuccessDestination argument.
   */
  private data class ActionNavPoliticsHubLocation(
    public val onSuccessDestination: PoliticsHubDestination
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_politics_hub_location

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putParcelable("onSuccessDestination", this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putSerializable("onSuccessDestination",
              this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Builds the same one-key Bundle as ActionNavPoliticsHubLocation; only the action id differs, so
   * the two reach different targets with identical arguments.
   */
  private data class ActionSectionListDetailsFragmentToPoliticsAddressSearchFragment(
    public val onSuccessDestination: PoliticsHubDestination
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_sectionListDetailsFragment_to_politicsAddressSearchFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putParcelable("onSuccessDestination", this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putSerializable("onSuccessDestination",
              this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class
      /**
       * Every argument has a default, so the action can be built with no arguments at all; a null
       * string is still written, which leaves the key present with a null value.
       */
      ActionSectionsListDetailsFragmentToArticleDetailsFragment(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false,
    public val openAccessAuthentication: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sectionsListDetailsFragment_to_articleDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        result.putString("weatherLocation", this.weatherLocation)
        // With the default of 0L, the receiver reads a played time of zero milliseconds rather
        // than a missing key.
        result.putLong("articleVodPlayedTimeMilliseconds",
            this.articleVodPlayedTimeMilliseconds)
        result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        result.putString("openAccessAuthentication", this.openAccessAuthentication)
        return result
      }
  }

  /**
   * When the caller passes nothing, the Bundle carries "type" = "topic".
   */
  private data class ActionSectionsListDetailsFragmentToArticleListFragment(
    public val type: String = "topic"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sectionsListDetailsFragment_to_articleListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        return result
      }
  }

  /**
   * Ballot is written with the same type check as the other object arguments, so it fails on read
   * of `arguments` if it is neither Parcelable nor Serializable.
   */
  private data class ActionSectionsListDetailsFragmentToBallot(
    public val ballot: Ballot
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sectionsListDetailsFragment_to_ballot

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putParcelable("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putSerializable("ballot", this.ballot as Serializable)
        } else {
          throw UnsupportedOperationException(Ballot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
     */
    public fun actionSectionsListDetailsFragmentToSectionListDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sectionsListDetailsFragment_to_sectionListDetailsFragment)

    /**
     * The defaults repeat those of the data class, so omitting a parameter here gives the same
     * Bundle as omitting it in the constructor.
     */
    public fun actionSectionsListDetailsFragmentToArticleDetailsFragment(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections =
        ActionSectionsListDetailsFragmentToArticleDetailsFragment(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    /**
     * Both values are required, since the election results action has no defaults.
     */
    public fun actionNavElectionResults(displayData: ElectionDisplayData, isLive: Boolean):
        NavDirections = ActionNavElectionResults(displayData, isLive)

    public fun actionSectionsListDetailsFragmentToBallot(ballot: Ballot): NavDirections =
        ActionSectionsListDetailsFragmentToBallot(ballot)

    public fun actionSectionsListDetailsFragmentToPoliticsHubRoutingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sectionsListDetailsFragment_to_politicsHubRoutingFragment)

    /**
     * The destination is required and is passed straight through to the address search action.
     */
    public fun actionSectionListDetailsFragmentToPoliticsAddressSearchFragment(onSuccessDestination:
        PoliticsHubDestination): NavDirections =
        ActionSectionListDetailsFragmentToPoliticsAddressSearchFragment(onSuccessDestination)

    /**
     * Passing no type gives "topic", the same default as the data class.
     */
    public fun actionSectionsListDetailsFragmentToArticleListFragment(type: String = "topic"):
        NavDirections = ActionSectionsListDetailsFragmentToArticleListFragment(type)

    public fun actionNavPoliticsHubLocation(onSuccessDestination: PoliticsHubDestination):
        NavDirections = ActionNavPoliticsHubLocation(onSuccessDestination)

    /**
     * The global actions are not built here; each factory returns whatever SectionsDirections
     * returns for the same arguments.
     */
    public fun actionGlobalError(): NavDirections = SectionsDirections.actionGlobalError()

    /**
     * All three sign-in arguments are optional; the two override flags default to false and the
     * cancel destination to null.
     */
    public fun actionGlobalStartSignIn(overrideCloseButtonRule: Boolean = false,
        overrideAutoInitiateTveLoginRule: Boolean = false,
        onCancelStartSignInDestination: OnCancelStartSignInDestination? = null): NavDirections =
        SectionsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike the other boolean arguments in this file, popInclusiveOnCancel defaults to true.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        SectionsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        SectionsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * Takes the same six arguments with the same defaults as the local article details action, but
     * forwards them to SectionsDirections instead of building
     * ActionSectionsListDetailsFragmentToArticleDetailsFragment.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null
    ): NavDirections =
        SectionsDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    /**
     * Has no arguments of its own and returns the SectionsDirections result as is.
     */
    public fun actionGlobalToUnableToCast(): NavDirections =
        SectionsDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        SectionsDirections.actionGlobalToMissingWebviewDialog()
  }
}
