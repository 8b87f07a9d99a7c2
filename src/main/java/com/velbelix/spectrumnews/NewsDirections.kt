/*
 * Builds the navigation requests for global destinations. Each companion factory returns a
 * NavDirections that pairs an action id with a Bundle of arguments. Actions that take no arguments
 * use ActionOnlyNavDirections. Actions with arguments wrap their values in a private data class,
 * and that class's arguments getter fills a Bundle under fixed string keys, which the receiving
 * destination must read back under the same names. Custom types are stored as Parcelable or
 * Serializable, chosen by checking their class at runtime.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration
import java.io.Serializable

/**
 * The constructor is private, so nothing creates instances; callers use only the companion
 * factories.
 */
public class NewsDirections private constructor() {
  public companion object {
    public fun actionGlobalError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_error)

    /**
     * These defaults mirror the data class defaults, so calling this with no arguments gives two
     * false flags and a null destination.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = ActionGlobalStartSignIn(overrideCloseButtonRule, overrideAutoInitiateTveLoginRule,
        onCancelStartSignInDestination)

    /**
     * Unlike the other boolean arguments here, this one defaults to true.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        ActionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_un_entitled_content_message_fragment)

    public fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
        ActionGlobalToMarketMigration(marketMigrationData)

    /**
     * Every argument is optional. With none passed, the Bundle still holds all six keys: four null
     * strings, 0L for the played time and false for isWhereYouLeftOff.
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

    /**
     * There is no default here, so every caller must decide whether confirmation returns.
     */
    public fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
        NavDirections = ActionGlobalToLocationConfirmationFragment(returnOnConfirmation)

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_missing_webview_dialog)
  }

  private data class ActionGlobalStartSignIn(
    public val overrideCloseButtonRule: Boolean = false,
    public val overrideAutoInitiateTveLoginRule: Boolean = false,
    public val onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_start_sign_in

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on each read, so changing a returned Bundle has no effect on later
        // reads.
        val result = Bundle()
        result.putBoolean("overrideCloseButtonRule", this.overrideCloseButtonRule)
        result.putBoolean("overrideAutoInitiateTveLoginRule", this.overrideAutoInitiateTveLoginRule)
        // The check is on the declared class and not on the value, so it gives the same branch for
        // every instance. A null destination is still written under its key as a null value.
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

  private data class ActionGlobalToSignInRequired(
    public val popInclusiveOnCancel: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_sign_in_required

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("popInclusiveOnCancel", this.popInclusiveOnCancel)
        return result
      }
  }

  private data class ActionGlobalToMarketMigration(
    public val marketMigrationData: MarketMigration,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_market_migration

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MarketMigration::class.java)) {
          result.putParcelable("marketMigrationData", this.marketMigrationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MarketMigration::class.java)) {
          result.putSerializable("marketMigrationData", this.marketMigrationData as
              java.io.Serializable)
        } else {
          // The exception is raised only when arguments is read, not when the directions object is
          // created.
          throw UnsupportedOperationException(MarketMigration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionGlobalToArticle(
    public val articleUrl: String? = null,
    public val weatherLocation: String? = null,
    public val articleVodPlayedTimeMilliseconds: Long = 0L,
    public val lastPlatformInteractedWith: String? = null,
    public val isWhereYouLeftOff: Boolean = false,
    public val openAccessAuthentication: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_article

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // putString keeps the key even when the value is null, so the receiver sees the key
        // holding null rather than finding no key at all.
        result.putString("articleUrl", this.articleUrl)
        result.putString("weatherLocation", this.weatherLocation)
        result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
        result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
        result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
        result.putString("openAccessAuthentication", this.openAccessAuthentication)
        return result
      }
  }

  private data class ActionGlobalToLocationConfirmationFragment(
    public val returnOnConfirmation: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_location_confirmation_fragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("returnOnConfirmation", this.returnOnConfirmation)
        return result
      }
  }
}
