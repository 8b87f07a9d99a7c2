/*
 * Carries one required string, feedbackUrl, between screens, storing it under the key
 * "feedbackUrl" in a Bundle or SavedStateHandle and reading it back through the matching factory.
 * Both factories reject a missing key and a null value with IllegalArgumentException, so a
 * constructed instance always holds a URL.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val feedbackUrl: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one read in fromBundle and fromSavedStateHandle.
        result.putString("feedbackUrl", this.feedbackUrl)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["feedbackUrl"] = this.feedbackUrl
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // Sets the Bundle's unparceling loader before the key is read.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val __feedbackUrl : String?
            if (bundle.containsKey("feedbackUrl")) {
                __feedbackUrl = bundle.getString("feedbackUrl")
                if (__feedbackUrl == null) {
                    throw IllegalArgumentException("Argument \"feedbackUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feedbackUrl\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(__feedbackUrl)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedbackFragmentArgs {
            val __feedbackUrl : String?
            if (savedStateHandle.contains("feedbackUrl")) {
                // The handle's typed get can return null for a present key, so the null check is
                // needed as well as contains.
                __feedbackUrl = savedStateHandle["feedbackUrl"]
                if (__feedbackUrl == null) {
                    throw IllegalArgumentException("Argument \"feedbackUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feedbackUrl\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(__feedbackUrl)
        }
    }
}
