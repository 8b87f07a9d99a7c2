package com.velbelix.spectrumnews.interfaces

import android.view.View

/**
 * Buttons of the content-restricted, trial-end and no-entitlement views. A screen that shows no
 * continue or different-account button need not handle those two.
 */
interface ContentRestrictedViewHandler {
    fun onNotNowClicked(view: View)

    fun onSignInClicked(view: View)

    fun onContinueClicked() {}

    fun onTryADifferentAccountClicked() {}
}
