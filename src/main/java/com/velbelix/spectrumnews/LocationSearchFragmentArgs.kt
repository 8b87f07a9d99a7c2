/*
 * Navigation arguments with a single required boolean, stored under the key "navigateForward". It
 * converts to and from a Bundle or a SavedStateHandle. Both factory methods throw
 * IllegalArgumentException when the key is missing, and fromSavedStateHandle also throws when the
 * stored value is null.
 */
package com.velbelix.spectrumnews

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
            // Sets the class loader on the bundle before it is read.
            bundle.setClassLoader(LocationSearchFragmentArgs::class.java.getClassLoader())
            val __navigateForward : Boolean
            // The key is checked first because getBoolean returns false for a missing key, which
            // would hide an argument that was never passed.
            if (bundle.containsKey("navigateForward")) {
                __navigateForward = bundle.getBoolean("navigateForward")
            } else {
                throw IllegalArgumentException("Required argument \"navigateForward\" is missing and does not have an android:defaultValue")
            }
            return LocationSearchFragmentArgs(__navigateForward)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationSearchFragmentArgs {
            val __navigateForward : Boolean?
            if (savedStateHandle.contains("navigateForward")) {
                // Read as a nullable value, since a SavedStateHandle can hold null under a key
                // that is present.
                __navigateForward = savedStateHandle["navigateForward"]
                if (__navigateForward == null) {
                    throw IllegalArgumentException("Argument \"navigateForward\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigateForward\" is missing and does not have an android:defaultValue")
            }
            return LocationSearchFragmentArgs(__navigateForward)
        }
    }
}
