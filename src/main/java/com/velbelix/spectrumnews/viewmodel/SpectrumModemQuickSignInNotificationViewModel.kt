package com.velbelix.spectrumnews.viewmodel

/**
 * The home feed's notice that a reader on a Spectrum modem can sign in at once; the feed sets its
 * clicks.
 */
class SpectrumModemQuickSignInNotificationViewModel : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.QUICK_SIGN_IN_NOTIFICATION
}
