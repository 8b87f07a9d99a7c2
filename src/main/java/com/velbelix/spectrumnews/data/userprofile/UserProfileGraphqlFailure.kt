/*
 * Sealed, so every implementation shares this module and package, keeping when-checks exhaustive.
 */
package com.velbelix.spectrumnews.data.userprofile

sealed interface UserProfileGraphqlFailure
