package com.velbelix.spectrumnews

/**
 * Suspend wrapper that never suspends itself and always passes false to navigateToStartSignIn.
 */
suspend fun ArticleDetailFragment.navigateToStartSignInSuspended() {
    navigateToStartSignIn(false)
}
