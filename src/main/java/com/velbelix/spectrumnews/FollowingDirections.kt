/*
 * Builds NavDirections for global navigation actions that callers create only through the
 * companion factory functions, since the class constructor is private. Actions with no arguments
 * wrap their action id in ActionOnlyNavDirections. Actions with arguments return a private data
 * class whose arguments getter packs each field into a new Bundle under a fixed string key. Each
 * factory's parameter defaults match its data class defaults, so omitting an argument still writes
 * the default value into the bundle.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import java.io.Serializable

class FollowingDirections private constructor() {
    /**
     * Carries the two sign-in rule flags and an optional destination, which the arguments getter
     * turns into a Bundle for the start sign-in action.
     */
    private data class ActionGlobalStartSignIn(
        val overrideCloseButtonRule: Boolean = false,
        val overrideAutoInitiateTveLoginRule: Boolean = false,
        val onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ) : NavDirections {
        override val actionId = com.velbelix.spectrumnews.R.id.action_global_start_sign_in

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                // A new Bundle is built on every read, so changing one returned bundle does not
                // affect the next read.
                val result = Bundle()
                result.putBoolean("overrideCloseButtonRule", this.overrideCloseButtonRule)
                result.putBoolean(
                    "overrideAutoInitiateTveLoginRule",
                    this.overrideAutoInitiateTveLoginRule
                )
                // The type check runs at runtime and picks putParcelable when
                // OnCancelStartSignInDestination implements Parcelable. Otherwise it picks
                // putSerializable when the type implements Serializable. If the type implements
                // neither, the destination key is never written. A null destination is still
                // stored under the key, as a null value.
                if (Parcelable::class.java.isAssignableFrom(OnCancelStartSignInDestination::class.java)) {
                    result.putParcelable(
                        "onCancelStartSignInDestination",
                        this.onCancelStartSignInDestination as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(OnCancelStartSignInDestination::class.java)) {
                    result.putSerializable(
                        "onCancelStartSignInDestination", this.onCancelStartSignInDestination as
                                Serializable?
                    )
                }
                return result
            }
    }

    /**
     * Holds the article action's six values, all optional. Strings default to null, the played
     * time to 0 and the resume flag to false.
     */
    private data class ActionGlobalToArticle(
        val articleUrl: String? = null,
        val weatherLocation: String? = null,
        val articleVodPlayedTimeMilliseconds: Long = 0L,
        val lastPlatformInteractedWith: String? = null,
        val isWhereYouLeftOff: Boolean = false,
        val openAccessAuthentication: String? = null
    ) : NavDirections {
        override val actionId = com.velbelix.spectrumnews.R.id.action_global_to_article

        /**
         * All six keys are always written, even when a string is null, so the receiver can find
         * each key with its default value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("articleUrl", this.articleUrl)
                result.putString("weatherLocation", this.weatherLocation)
                result.putLong(
                    "articleVodPlayedTimeMilliseconds",
                    this.articleVodPlayedTimeMilliseconds
                )
                result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
                result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
                result.putString("openAccessAuthentication", this.openAccessAuthentication)
                return result
            }
    }

    private data class ActionGlobalToSignInRequired(
        val popInclusiveOnCancel: Boolean = true
    ) : NavDirections {
        override val actionId = com.velbelix.spectrumnews.R.id.action_global_to_sign_in_required

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("popInclusiveOnCancel", this.popInclusiveOnCancel)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies only the action id and carries no arguments.
         */
        fun actionGlobalError(): NavDirections =
            ActionOnlyNavDirections(com.velbelix.spectrumnews.R.id.action_global_error)

        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = ActionGlobalStartSignIn(
            overrideCloseButtonRule = overrideCloseButtonRule,
            overrideAutoInitiateTveLoginRule = overrideAutoInitiateTveLoginRule,
            onCancelStartSignInDestination = onCancelStartSignInDestination
        )

        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            ActionGlobalToSignInRequired(popInclusiveOnCancel = popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            ActionOnlyNavDirections(
                com.velbelix.spectrumnews.R.id.action_global_to_un_entitled_content_message_fragment
            )

        fun actionGlobalToUnableToCast(): NavDirections =
            ActionOnlyNavDirections(com.velbelix.spectrumnews.R.id.action_global_to_unable_to_cast)

        /**
         * For example, actionGlobalToArticle(articleUrl = "a") builds a bundle with articleUrl
         * "a", articleVodPlayedTimeMilliseconds 0, isWhereYouLeftOff false, and null for
         * weatherLocation, lastPlatformInteractedWith and openAccessAuthentication.
         */
        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0L,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = ActionGlobalToArticle(
            articleUrl = articleUrl,
            weatherLocation = weatherLocation,
            articleVodPlayedTimeMilliseconds = articleVodPlayedTimeMilliseconds,
            lastPlatformInteractedWith = lastPlatformInteractedWith,
            isWhereYouLeftOff = isWhereYouLeftOff,
            openAccessAuthentication = openAccessAuthentication
        )

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            ActionOnlyNavDirections(
                com.velbelix.spectrumnews.R.id.action_global_to_missing_webview_dialog
            )
    }
}
