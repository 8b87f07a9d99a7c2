/*
 * Gives the subscriptions screen the app-wide navigation actions, and each function returns what
 * the matching NewsDirections function returns for the same arguments. Defaults are filled in here
 * before forwarding. So actionGlobalToArticle(articleUrl = url) passes null for the other strings,
 * 0L for the played time and false for isWhereYouLeftOff.
 */
package com.velbelix.spectrumnews.dev

/**
 * The private constructor means the actions are reached only through the companion, as
 * SubscriptionsFragmentDirections.actionGlobalError(), and never on an instance.
 */
class SubscriptionsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalError() = com.velbelix.spectrumnews.NewsDirections.actionGlobalError()

        /**
         * Both rule overrides default to false and the cancel destination to null, so a bare call
         * forwards exactly those values.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination? = null,
        ) =
            com.velbelix.spectrumnews.NewsDirections.actionGlobalStartSignIn(
                overrideCloseButtonRule = overrideCloseButtonRule,
                overrideAutoInitiateTveLoginRule = overrideAutoInitiateTveLoginRule,
                onCancelStartSignInDestination = onCancelStartSignInDestination,
            )

        /**
         * popInclusiveOnCancel defaults to true, the only Boolean default here that is true.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true) =
            com.velbelix.spectrumnews.NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel = popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment() = com.velbelix.spectrumnews.NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        /**
         * marketMigrationData has no default, so each caller must supply the migration data.
         */
        fun actionGlobalToMarketMigration(marketMigrationData: com.velbelix.spectrumnews.data.MarketMigration) =
            com.velbelix.spectrumnews.NewsDirections.actionGlobalToMarketMigration(marketMigrationData = marketMigrationData)

        fun actionGlobalToArticle(
            articleUrl: String? = null,
            weatherLocation: String? = null,
            articleVodPlayedTimeMilliseconds: Long = 0L,
            lastPlatformInteractedWith: String? = null,
            isWhereYouLeftOff: Boolean = false,
            openAccessAuthentication: String? = null,
        ) =
            com.velbelix.spectrumnews.NewsDirections.actionGlobalToArticle(
                articleUrl = articleUrl,
                weatherLocation = weatherLocation,
                articleVodPlayedTimeMilliseconds = articleVodPlayedTimeMilliseconds,
                lastPlatformInteractedWith = lastPlatformInteractedWith,
                isWhereYouLeftOff = isWhereYouLeftOff,
                openAccessAuthentication = openAccessAuthentication,
            )

        fun actionGlobalToUnableToCast() = com.velbelix.spectrumnews.NewsDirections.actionGlobalToUnableToCast()

        /**
         * returnOnConfirmation has no default, so each caller must decide whether confirmation
         * returns to the previous screen.
         */
        fun actionGlobalToLocationConfirmationFragment(returnOnConfirmation: Boolean) =
            com.velbelix.spectrumnews.NewsDirections.actionGlobalToLocationConfirmationFragment(returnOnConfirmation = returnOnConfirmation)

        fun actionGlobalToMissingWebviewDialog() = com.velbelix.spectrumnews.NewsDirections.actionGlobalToMissingWebviewDialog()
    }
}
