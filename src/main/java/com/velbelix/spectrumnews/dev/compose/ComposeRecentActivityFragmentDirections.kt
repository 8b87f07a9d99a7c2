/*
 * Builds the NavDirections that the compose recent activity screen passes to a NavController to
 * leave that screen. The one local action, to article detail, is a private data class that pairs a
 * fixed action id with six argument values and packs them into a Bundle only when getArguments is
 * called. The companion factories are the only entry points, because the outer class cannot be
 * instantiated. All the global actions forward their parameters unchanged to NewsDirections and
 * add no logic of their own.
 */
package com.velbelix.spectrumnews.dev.compose

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

/**
 * The private constructor leaves the companion as the only usable surface, so the class serves
 * purely as a namespace for the factories.
 */
class ComposeRecentActivityFragmentDirections private constructor() {
    /**
     * As a data class it compares by value, so two directions built with the same six arguments
     * are equal. Its defaults repeat those of the factory below, so the two lists must be changed
     * together.
     */
    private data class ActionComposeRecentActivityToArticleDetail(
        val articleUrl: String? = null,
        val weatherLocation: String? = null,
        val articleVodPlayedTimeMilliseconds: Long = 0,
        val lastPlatformInteractedWith: String? = null,
        val isWhereYouLeftOff: Boolean = false,
        val openAccessAuthentication: String? = null
    ) : NavDirections {
        /**
         * The NavController looks this id up from the current destination, so it only works while
         * that destination defines the action.
         */
        override fun getActionId(): Int = R.id.action_compose_recent_activity_to_article_detail

        /**
         * A fresh Bundle is built on every call. The string keys must match the argument names the
         * destination reads back. Null strings are still stored under their keys, so a call with
         * all defaults yields six keys: four null strings, 0L and false.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("articleUrl", this.articleUrl)
            result.putString("weatherLocation", this.weatherLocation)
            // This is stored as a Long, so the receiving side has to read it with getLong to get
            // the value back.
            result.putLong("articleVodPlayedTimeMilliseconds", this.articleVodPlayedTimeMilliseconds)
            result.putString("lastPlatformInteractedWith", this.lastPlatformInteractedWith)
            result.putBoolean("isWhereYouLeftOff", this.isWhereYouLeftOff)
            result.putString("openAccessAuthentication", this.openAccessAuthentication)
            return result
        }
    }

    companion object {
        /**
         * The declared return type is the NavDirections interface, which keeps the private class
         * out of callers' signatures.
         */
        fun actionComposeRecentActivityToArticleDetail(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = ActionComposeRecentActivityToArticleDetail(
                articleUrl,
                weatherLocation,
                articleVodPlayedTimeMilliseconds,
                lastPlatformInteractedWith,
                isWhereYouLeftOff,
                openAccessAuthentication
            )

        fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections = NewsDirections.actionGlobalStartSignIn(
                overrideCloseButtonRule, overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination
            )

        /**
         * This is the only Boolean default here that is true, so omitting the argument pops
         * inclusively on cancel.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * This parameter has no default, so callers must always supply a MarketMigration.
         */
        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration):
                NavDirections = NewsDirections.actionGlobalToMarketMigration(marketMigrationData
            )

        /**
         * Takes the same six parameters and defaults as the local article-detail action, but the
         * directions are built by NewsDirections rather than by the private class above.
         */
        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null
        ): NavDirections = NewsDirections.actionGlobalToArticle(
                articleUrl, weatherLocation, articleVodPlayedTimeMilliseconds,
                lastPlatformInteractedWith, isWhereYouLeftOff, openAccessAuthentication
            )

        fun actionGlobalToUnableToCast(): NavDirections =
            NewsDirections.actionGlobalToUnableToCast()

        /**
         * returnOnConfirmation has no default and must be passed explicitly on every call.
         */
        fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean):
                NavDirections = NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation)

        fun actionGlobalToMissingWebviewDialog(): NavDirections =
            NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
