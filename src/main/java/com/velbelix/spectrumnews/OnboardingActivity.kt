package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Private to this file, so no other file can read this delay.
 */
private const val DELAY_TO_HIDE_PROGRESS_ON_ACCESS_RESTRICTED_NAVIGATION: Long = 250

/**
 * Hosts the onboarding screens; finishing them opens [MainActivity] with [deferredDeepLink].
 */
class OnboardingActivity : AppCompatActivity() {

    /** A deep link the app was opened with, followed once onboarding ends. */
    var deferredDeepLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The deep link the app was opened with, under the key MainActivity reads it back from.
        deferredDeepLink = intent.getStringExtra("DeepLinkHandlerViewModelDeepLinkValue") ?: intent.dataString
        setContentView(R.layout.activity_onboarding)
    }
}
