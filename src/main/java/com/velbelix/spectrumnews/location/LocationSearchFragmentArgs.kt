/*
 * Carries one required boolean, navigateForward, between a Bundle or SavedStateHandle and a typed
 * object. The to-methods write it under the same key the from-methods read, so a round trip gives
 * an equal value. Both readers throw IllegalArgumentException when the key is absent instead of
 * falling back to a default.
 */
package com.velbelix.spectrumnews.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationSearchFragmentArgs(
    val navigateForward: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("navigateForward", this.navigateForward)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navigateForward", this.navigateForward)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationSearchFragmentArgs {
            bundle.classLoader = LocationSearchFragmentArgs::class.java.classLoader
            val __navigateForward : Boolean
            // The presence check is needed because getBoolean alone would quietly return false for
            // a missing key.
            if (bundle.containsKey("navigateForward")) {
                __navigateForward = bundle.getBoolean("navigateForward")
            } else {
                throw IllegalArgumentException("Required argument \"navigateForward\" is missing and does not have an android:defaultValue")
            }
            return LocationSearchFragmentArgs(__navigateForward)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LocationSearchFragmentArgs {
            val __navigateForward : Boolean?
            if (savedStateHandle.contains("navigateForward")) {
                __navigateForward = savedStateHandle["navigateForward"]
                // SavedStateHandle can hold a null under a present key, and a boolean argument
                // cannot accept it, so this check rejects null. After it, __navigateForward is
                // known to be non-null and can be passed to the constructor.
                if (__navigateForward == null) {
                    throw IllegalArgumentException("Argument \"navigateForward\" of type boolean does not support null values")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"navigateForward\" is missing and does not have an android:defaultValue")
            }
            return LocationSearchFragmentArgs(__navigateForward)
        }
    }
}
