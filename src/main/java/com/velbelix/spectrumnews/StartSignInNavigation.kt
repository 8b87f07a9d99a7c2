package com.velbelix.spectrumnews

/**
 * Suspend wrapper that never suspends itself and always passes false to navigateToStartSignIn.
 */
suspend fun ArticleDetailFragment.navigateToStartSignInSuspended() {
    navigateToStartSignIn(false)
}

/** The trial reminder's sign-in button: starts sign-in with no screen to return to on cancel. */
internal suspend fun startSignInFlow(fragment: ArticleDetailFragment) {
    fragment.navigateToStartSignInSuspended()
}
